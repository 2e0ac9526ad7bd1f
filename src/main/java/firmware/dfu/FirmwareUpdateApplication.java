/*
 * Drives a firmware update over a BLE GATT connection. Firmware files are parsed into bytes,
 * announced to the device with a command written to the DFU mode characteristic, then streamed to
 * the DFU data characteristic in slices of at most 129 bytes. The slice chain runs through
 * sendFirmwareChunk, ChunkSendCallback and ProgressCompleteCallback, which report through the
 * progressListener and completionListener fields set here. Device notifications on the progress
 * and mode characteristics become per-component progress and state reports. startApply writes the
 * apply command, disconnects, and arms a five-minute timer that reconnects and reports completion.
 */
package firmware.dfu;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import app.device.DeviceIdentifier;
import app.ble.gatt.BleCommunicator;
import device.uuid.GattUuids;
import bluetooth.implementation.BluetoothFeature;
import common.callback.Listener;
import common.callback.ResultCallback;
import common.error.BleError;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class FirmwareUpdateApplication extends BluetoothFeature implements FirmwareApplication {

    /**
     * Upper bound on bytes per write to the DFU data characteristic; sendFirmwareChunk cuts each
     * file into slices of this size.
     */
    private static final int MAX_PAYLOAD = 129;

    /**
     * Used when transferring the different components
     */
    public int chunkCount;

    /**
     * Set by setComponentCallbacks. notifyCharacteristicChanged ignores progress notifications
     * while progressNotifier is null and mode notifications while stateListener is null, and
     * sendFile relies on this when it clears both.
     */
    public Listener<Component, Integer> progressNotifier;
    /**
     * Assigned by transferComponent only after its command write succeeds, then read by the chunk
     * callbacks for progress and the final result.
     */
    public ResultCallback<Integer> progressListener;
    public ResultCallback<BleError> completionListener;

    /**
     * Also receives the COMPLETION report from the end timer and, once the timer has fired, a
     * failed reconnect from requestPrepare.
     */
    public Listener<Component, BleError> stateListener;
    /**
     * Written on the timer thread and read in the requestPrepare connect callback, so a failed
     * reconnect counts as a COMPLETION error only after the timer has fired.
     */
    public boolean endTimerRaised;
    public ScheduledFuture endTimer;

    /**
     * One-shot: notifyCharacteristicRead delivers a single firmware revision string to it and then
     * clears it.
     */
    public ResultCallback<String> versionListener;

    public FirmwareUpdateApplication(DeviceIdentifier identifier, BleCommunicator gattConnection) {
        super(identifier, FirmwareApplication.class, gattConnection, new UUID[]{}, new UUID[]{});

    }

    @Override
    public void notifyCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Progress notifications carry a component code in byte 0 and, when longer than three
        // bytes, a big-endian int percentage in bytes 1 to 4. For example, [2, 0, 0, 0, 50]
        // reports 50 for component code 2.
        if (characteristic.getUuid().equals(GattUuids.CHAR_FW_DFU_PROGRESS) && progressNotifier != null) {
            byte[] data = characteristic.getValue();

            log.debug("PXInternalFirmwareApplication: Got notification onCharacteristicChange for CHAR_FW_DFU_PROGRESS - %s", Arrays.toString(data));

            // A payload of three bytes or fewer carries no percentage, so it is reported as an
            // error for the component in byte 0.
            if (data.length <= 3) {
                log.error("PXInternalFirmwareApplication: Notification data is for an error, calling completion");

                stateListener.onFeatureReady(Component.fromCode(data[0]), new BleError("FirmwareDriver", 0, null));
            }
            else {
                byte component = data[0];

                ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(data, 1, data.length));
                buffer.order(ByteOrder.BIG_ENDIAN);

                int percentage = buffer.getInt();

                progressNotifier.onFeatureReady(Component.fromCode(component), percentage);
            }
        }
        else if (characteristic.getUuid().equals(GattUuids.CHAR_FW_DFU_MODE) && stateListener != null) {
            byte[] result = characteristic.getValue();

            log.debug("PXInternalFirmwareApplication: Got notification onCharacteristicChange for CHAR_FW_DFU_MODE - %s", Arrays.toString(result));

            // Mode notifications keep the component code in byte 1 and a status in byte 2. Only a
            // status of 4 is reported as success, with a null error; any other value becomes an
            // error.
            byte component = result[1];
            int secondError = result[2];

            if (secondError == 4) {
                stateListener.onFeatureReady(Component.fromCode(component), null);
            }
            else {
                stateListener.onFeatureReady(Component.fromCode(component), new BleError("FirmwareDriver", 0, null));
            }
        }
    }

    @Override
    public void notifyCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only a successful read of the firmware revision characteristic with a waiting listener
        // is consumed here, and every read is still passed on to the base class afterwards.
        if (versionListener != null && characteristic.getUuid().equals(GattUuids.FIRMWARE_REVISION) && status == BluetoothGatt.GATT_SUCCESS) {
            String version = null;
            try {
                // Trailing zeros are trimmed before UTF-8 decoding; if the charset lookup fails,
                // the characteristic's own string from offset 0 is used instead.
                version = new String(trimTrailingZeros(characteristic.getValue()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.error(e.getMessage());
                version = characteristic.getStringValue(0);
            }

            log.info("PXInternalFirmwareApplication: Got the new firmware version string from the force read characteristic - [%s]", version);

            versionListener.onResult(version);
            versionListener = null;
        }
        super.notifyCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void requestPrepare(Class<?> featureClass) {
        log.info("PXInternalFirmwareApplication: Preparing");
        // Only a request for this feature's own class connects, and it marks pendingReady first. A
        // successful connection raises readiness for FirmwareApplication.
        if (this.featureClass.equals(featureClass)) {
            pendingReady = true;
            connection.connect(new ResultCallback<BleError>() {
                @Override
                public void onResult(BleError error) {
                    if (error == null) {
                        log.debug("PXInternalFirmwareApplication: Connection in the prepare method successful {mRaisedEndTimer: %b}", endTimerRaised);
                        raiseFeatureReady(FirmwareApplication.class);
                    }
                    else {
                        log.error("PXInternalFirmwareApplication: Error trying to reconnect during firmware update {mRaisedEndTimer: %b}", endTimerRaised);
                        // A failed reconnect is reported as a failed COMPLETION only once the end
                        // timer has run; before that it is only logged.
                        if (endTimerRaised && stateListener != null) {
                            stateListener.onFeatureReady(Component.COMPLETION, new BleError("FirmwareDriver", 0, null));
                        }
                    }
                }
            });
        }
        else {
            log.error("PXInternalFirmwareApplication Wrong feature passed to prepare");
        }
    }

    @Override
    public int startApply(boolean updateOnlyPaired, final ResultCallback<BleError> callback) {
        // Announces the coming loss of features before the apply command leads to a disconnect.
        raiseExpectLossOfFeatures();

        log.debug("PXInternalFirmwareApplication: Applying transferred firmware");

        // Cleared before the timer is armed, so a reconnect failure during this apply is not
        // treated as one after the timeout.
        endTimerRaised = false;

        // A new single-thread executor runs the five-minute end timer. Its Runnable sets
        // endTimerRaised, then posts to the main looper, where prepareFeature reconnects; once the
        // feature is ready, stateListener hears COMPLETION with a null error.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        endTimer = executor.schedule(new Runnable() {
            @Override
            public void run() {
                log.info("PXInternalFirmwareApplication: End timer executing");
                endTimerRaised = true;

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        log.info("PXInternalFirmwareApplication: End timer executing in handler");

                        prepareFeature(FirmwareApplication.class, new Listener<FirmwareApplication, Class<?>>()
                        {
                            @Override
                            public void onFeatureReady(FirmwareApplication application, Class<?> type) {
                                if (stateListener != null) {
                                    stateListener.onFeatureReady(Component.COMPLETION, null);
                                }
                            }
                        });
                    }
                });
            }
        }, 5*60*1000, TimeUnit.MILLISECONDS); // 5-minute end timer

        // The bytes {0, 0, 3} form the apply command. A successful write disconnects through
        // ApplyDisconnectCallback, which only logs, so callback hears only of a failed write;
        // success comes later through the end timer.
        connection.writeCharacteristicWithRepeat(GattUuids.CHAR_FW_DFU_MODE, new byte[]{0, 0, 3}, new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    log.info("PXInternalFirmwareApplication: Initiating disconnect after applyAll write response");

                    connection.disconnect(new ApplyDisconnectCallback(FirmwareUpdateApplication.this));
                }
                else {
                    callback.onResult(new BleError("FirmwareDriver", 0, null));
                }
            }
        }, 3 * 12 * 1000, BluetoothGatt.GATT_SUCCESS);
        // Returns the number of components sent by transferComponent since sendFile last reset the
        // count, not a byte count.
        return chunkCount;
    }

    /**
     * Builds an 8-byte command: 0x01, the component code, 0x01, the size as four big-endian bytes,
     * then 0x84 when autoApply is set or 0x00 otherwise. A size of 300 gives size bytes 00 00 01
     * 2C. Returns null if a stream write throws.
     */
    public final byte[] buildCommand(int size, Component component, boolean autoApply) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(size);

        byte [] sizeBytes = buffer.array();

        byte[] command = null;
        try {
            byte[] componentBytes = {
                    0x01,
                    component.code,
                    0x01
            };

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            outputStream.write(componentBytes);

            outputStream.write(sizeBytes);

            // Set the byte for whether to auto apply or not
            outputStream.write(autoApply ? (byte) 0x84 : (byte) 0x00);

            command = outputStream.toByteArray();

            outputStream.close();
        }
        catch (IOException e) {
            log.error("PXInternalFirmwareApplication: Error creating byte array to send to device - %1$s", e);
        }
        return command;
    }

    /**
     * Helper function that handles reading a CSR file into a byte[] representation
     * @param file The CSR file to parse.
     * @return A byte array representation of the information contained in provided file, or null on error.
     */
    public final byte[] readCsrFile(File file) {
        // The buffer is sized from the file length and filled with the file's raw bytes; any
        // IOException yields null.
        byte[] data = new byte[(int) file.length()];

        try (FileInputStream inputStream = new FileInputStream(file)) {
            inputStream.read(data);
        }
        catch (IOException e) {
            log.error("PXInternalFirmwareApplication: Exception occurred while parsing csr file %1$s", e);
            data = null;
        }

        return data;
    }

    /**
     * Helper function that handles parsing any non-CSR file into a byte[] representation
     * @param file The non-CSR file to parse.
     * @return A byte array representation of the information contained in provided file, or null on error.
     */
    public final byte[] readNonCsrFile(File file) {
        byte[] data = null;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
             FileInputStream inputStream = new FileInputStream(file);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

            // We need to parse the text char by char and convert to bytes
            String line;
            // Each line is hex text, two characters per byte, and the bytes from all lines are
            // concatenated. A ':' is first replaced with "3A", so the line ":10" becomes "3A10"
            // and yields bytes 0x3A, 0x10.
            while ((line = bufferedReader.readLine()) != null) {
                // The file might contain ':' which is converted to its hex code 3A
                if (line.contains(":")) {
                    line = line.replace(":", "3A");
                }

                int length = line.length();
                byte[] buf = new byte[length / 2];
                // An odd-length line makes charAt(i + 1) throw StringIndexOutOfBoundsException; it
                // is caught below, so the whole method returns null.
                for (int i = 0; i < length; i += 2) {
                    buf[i / 2] = (byte) ((Character.digit(line.charAt(i), 16) << 4)
                            + Character.digit(line.charAt(i + 1), 16));
                }

                outputStream.write(buf);
            }
            data = outputStream.toByteArray();
        }
        catch (IOException | StringIndexOutOfBoundsException e) {
            log.error("PXInternalFirmwareApplication: Exception occurred while parsing non-csr file %1$s", e);
        }
        return data;
    }

    @Override
    public int transferComponent(String file, final Component component, ResultCallback<Integer> progressListener, final ResultCallback<BleError> completionListener) {
        File fw = new File(file);
        final byte[] data;

        // We need to parse the file text into a binary file that we can send
        if (component == Component.CSR) {
            // CSR components are read as raw bytes; every other component is parsed as hex text.
            data = readCsrFile(fw);
        }
        else {
            data = readNonCsrFile(fw);
        }

        // A file that cannot be read reports an error through completionListener at once, and the
        // method returns 0.
        if (data == null) {
            completionListener.onResult(new BleError("FirmwareDriver", 0, null));
        }
        else {
            // autoApply is false here, unlike sendFile, which passes true.
            byte[] command = buildCommand(data.length, component, false);

            connection.writeCharacteristicWithRepeat(GattUuids.CHAR_FW_DFU_MODE, command, new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // The listeners become shared fields only once the command write succeeds,
                        // because ChunkSendCallback and ProgressCompleteCallback read them from
                        // the app rather than holding their own.
                        FirmwareUpdateApplication.this.progressListener = progressListener;
                        FirmwareUpdateApplication.this.completionListener = completionListener;

                        sendFirmwareChunk(FirmwareUpdateApplication.this, data, 0);
                    }
                    else {
                        log.error("PXInternalFirmwareApplication: Error trying to send preparation bytes for %s component, with status 0x%x", component.label, status);
                        completionListener.onResult(new BleError("FirmwareDriver", 0, null));
                    }
                }
            }, 3 * 12 * 1000, MAX_PAYLOAD);
        }

        if (data == null) {
            return 0;
        }
        else {
            // The count and the byte length are returned without waiting for the transfer's
            // result, which arrives through completionListener.
            chunkCount++;
            return data.length;
        }
    }

    @Override
    public boolean isFeatureReady(Class<?> feature) {
        // Ignores the requested class and reports only whether the GATT connection is up.
        return connection.isConnected();
    }

    @Override
    public void setComponentCallbacks(Listener<Component, Integer> progressListener, Listener<Component, BleError> stateListener) {
        this.progressNotifier = progressListener;
        this.stateListener = stateListener;
    }

    @Override
    public void sendFile(String file, final Component component, final ResultCallback<BleError> completionListener) {
        File fw = new File(file);
        byte[] data;

        // Clearing both listeners makes notifyCharacteristicChanged ignore every progress and mode
        // notification from here on, until setComponentCallbacks is called again.
        stateListener = null;
        progressNotifier = null;

        if (component == Component.CSR) {
            data = readCsrFile(fw);
        }
        else {
            data = readNonCsrFile(fw);
        }

        if (data == null) {
            completionListener.onResult(new BleError("FirmwareDriver", 0, null));
        }
        else {
            // Unlike transferComponent, this command asks for auto apply, and chunkCount restarts
            // at 0. ReadyCallback handles the write result and, on success with a non-null device,
            // posts a DisconnectTask after 50 ms.
            byte[] command = buildCommand(data.length, component, true);
            this.chunkCount = 0;

            connection.writeCharacteristicWithRepeat(GattUuids.CHAR_FW_DFU_MODE, command, new ReadyCallback(this, completionListener), 3 * 12 * 1000, MAX_PAYLOAD);
        }
    }

    /**
     * Writes one slice of data starting at offset and picks the callback that continues the chain.
     * For a 300-byte file the slices are 0-128, 129-257 and 258-299, and the last 42 bytes go with
     * ProgressCompleteCallback. Empty data gives a single zero-length final write.
     */
    public static void sendFirmwareChunk(FirmwareUpdateApplication firmwareUpdateApp, byte[] data, int offset) {
        int chunkSize = Math.min(MAX_PAYLOAD, data.length - offset);
        int rangeEnd = offset + chunkSize;
        // Check if we have passed the end of what we have to send
        // If so, transfer is complete, we raise this in the completions
        ResultCallback<Integer> callback;

        // rangeEnd reaching data.length marks the last slice. Earlier slices get a
        // ChunkSendCallback, which sends the next slice from offset plus chunkSize.
        if (rangeEnd >= data.length) {
            firmwareUpdateApp.log.debug("PXInternalFirmwareApplication: Sending final set of bytes");

            callback = new ProgressCompleteCallback(firmwareUpdateApp);
        }
        else {
            callback = new ChunkSendCallback(firmwareUpdateApp, offset, data, chunkSize);
        }

        firmwareUpdateApp.log.info("PXInternalFirmwareApplication: Sending bytes %d-%d/%d", offset, rangeEnd - 1, data.length - 1);

        firmwareUpdateApp.connection.writeCharacteristicWithRepeat(GattUuids.CHAR_FW_DFU_DATA, Arrays.copyOfRange(data, offset, rangeEnd), callback, 3 * 12 * 1000, BluetoothGatt.GATT_SUCCESS);
    }
}
