/*
 * Decides which BLE scan discoveries become devices with a set of features, and runs a pairing
 * handshake for devices not yet paired. handleDiscovery filters each discovery by address prefix
 * and manufacturer data. An unpaired, unbonded device is connected and held in awaitingConnection,
 * then in awaitingPairing with pairing notifications on, until a confirmation notification makes
 * notifyCharacteristicChanged build its features and store the address in shared preferences. A
 * paired or bonded device gets its features at once. The pending lists, the feature map keyed by
 * address and the RSSI threshold are shared by the listener callbacks and RssiThresholdTask.
 */
package device.pairing;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.device.Device;
import app.device.DeviceIdentifier;
import app.bluetooth.bonded.BondedDeviceFilter;
import app.bluetooth.discovery.BleDiscoverer;
import app.bluetooth.discovery.Discovery;
import app.bluetooth.discovery.RecordListener;
import app.ble.gatt.BleCommunicator;
import app.ble.gatt.BleDeviceGattCallback;
import app.ble.gatt.BleGattCallback;
import app.ble.gatt.ForcedBleCommunicator;
import ble.gatt.listener.CharacteristicChangedListener;
import ble.gatt.listener.ConnectionStateListener;
import bluetooth.implementation.BaseImplementation;
import bluetooth.implementation.BluetoothFeature;
import bluetooth.implementation.ConnectionStateFeature;
import bluetooth.implementation.ImplementationRegistry;
import common.callback.ResultCallback;
import common.error.BleError;
import firmware.dfu.FirmwareUpdateApplication;
import app.headset.feature.AncFeature;
import app.headset.feature.BatteryFeature;
import app.headset.feature.BuildVersionFeature;
import app.headset.feature.DeviceInfoFeature;
import app.headset.feature.FactoryResetFeature;
import app.headset.feature.RenameFeature;
import app.headset.feature.TextFeature;
import app.headset.feature.RenriNexSettings;
import device.uuid.GattUuids;
import device.uuid.MacPrefixFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PxImplementationFactory extends ImplementationRegistry implements CharacteristicChangedListener, ConnectionStateListener {
    /**
     * Consulted only in pairDiscovered, where a device it reports as bonded skips the manual
     * pairing handshake.
     */
    public final BondedDeviceFilter callbacks;

    /**
     * rssiPeriod is the timer interval in seconds; rssiFloor is the level at or below which
     * RssiThresholdTask stops lowering rssiThreshold.
     */
    public final int rssiPeriod, rssiFloor;
    /**
     * Not final because RssiThresholdTask lowers it by 10 on each run, from the scheduled
     * executor's own thread.
     */
    public int rssiThreshold;

    /**
     * Confirmation handling is posted here, and the same handler is passed to AncFeature and to
     * each ForcedBleCommunicator.
     */
    public final Handler handler;
    /**
     * Discoveries that connected and have pairing notifications enabled, waiting for the
     * confirmation characteristic to change; a disconnect or a confirmation removes them.
     */
    public final List<PendingDiscovery> awaitingPairing;
    /**
     * Discoveries whose connect call is still in flight; the connect result removes them, and
     * until then handleDiscovery treats them as duplicates.
     */
    public final List<PendingDiscovery> awaitingConnection;

    /**
     * Only tested and removed from in this class; removing its last entry in unregisterFeature
     * starts the RSSI threshold timer.
     */
    public final Map<Discovery, Date> discoveryTimes;

    /**
     * While true, handleDiscovery ignores every address not stored as paired, and a known paired
     * device has its existing features re-added instead of rebuilt.
     */
    public boolean triggeringUpdate;
    public final SharedPreferences preferences;

    /**
     * Null until unregisterFeature empties discoveryTimes; cancelled by RssiThresholdTask at the
     * floor or by pairDiscovered when a paired device is found.
     */
    public ScheduledFuture rssiTask;

    @TargetApi(26)
    public PxImplementationFactory(Context context,
                                   int rssiThreshold,
                                   int rssiFloor,
                                   int rssiPeriod,
                                   BondedDeviceFilter deviceFilter,
                                   Handler handler,
                                   SharedPreferences preferences) {
        super(context);

        this.handler = handler;

        discoveryTimes = new HashMap<>();
        awaitingPairing = new ArrayList<>();
        awaitingConnection = new ArrayList<>();

        this.callbacks = deviceFilter;

        this.preferences = preferences;

        this.rssiThreshold = rssiThreshold;
        this.rssiFloor = rssiFloor;
        this.rssiPeriod = rssiPeriod;

    }

    /**
     * Unregister implementations associated with unmatched discovered device
     *
     * @param discovery discovered device
     */
    @Override
    public void unregisterFeature(Discovery discovery) {
        final String address = discovery.getAddress();

        // Timer and identifier cleanup run only for a discovery still in discoveryTimes, so
        // repeating the call for the same discovery starts no further timer.
        if (discoveryTimes.containsKey(discovery)) {
            discoveryTimes.remove(discovery);

            BleDiscoverer discoverer = discovery.discoverer;
            synchronized (discoverer.knownIdentifiers) {
                discoverer.knownIdentifiers.remove(address);
            }

            // Starts only when this removal empties the map; the first run comes after one full
            // period, so with rssiPeriod 5 the runs fall at 5, 10 and 15 seconds.
            if(discoveryTimes.isEmpty()) {
                // Create timer that decreases RSSI threshold every rssiPeriod seconds
                final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

                Runnable decreaseThreshold = new RssiThresholdTask(this);
                rssiTask = executor.scheduleAtFixedRate(
                        decreaseThreshold,
                        rssiPeriod,
                        rssiPeriod,
                        TimeUnit.SECONDS
                );
            }
        }
        BaseImplementation[] implementations = implementationsByKey.get(address);
        if(implementations != null && implementations.length > 0) {
            // if the Device is already connected, do not remove the implementations
            Device device = implementations[0].device;
            // The first feature's device stands for the whole array; retain or retainChanged on it
            // keeps every feature registered.
            boolean connected = device != null && (device.retain || device.retainChanged);

            if (!connected) {
                BaseImplementation[] existing = implementationsByKey.get(address);
                if (existing != null && existing.length > 0) {
                    // The map entry goes before the features are removed, so a later discovery of
                    // this address is no longer treated as known.
                    implementationsByKey.remove(address);

                    for (BaseImplementation implementation : existing) {
                        removeImplementation(implementation);
                    }
                }
            }
        }
        discovery.getAddress();
    }

    /**
     * Removes a now-disconnected device from the list of discoveries awaiting pairing
     *
     * @param gatt gatt of disconnected device
     * @param status GATT status, success:0
     * @param newState STATE_CONNECTED:2, STATE_DISCONNECTED:0 ...
     */
    @Override
    public void notifyConnectionStateChanged(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Breaking right after the removal keeps the for-each from advancing over the modified
            // list.
            for (PendingDiscovery d : awaitingPairing) {
                if(d.device.equals(gatt.getDevice())) {
                    awaitingPairing.remove(d);
                    break;
                }
            }

            if(!awaitingPairing.isEmpty()) {
                BluetoothDevice device = gatt.getDevice();
                device.getAddress();
            }
        }
    }

    /**
     * Pairs and creates implementations for device that has triggered characteristic change
     *
     * @param gatt gatt of device that has had characteristic changed
     * @param characteristic modified characteristic
     */
    @Override
    public void notifyCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        final BluetoothDevice device = gatt.getDevice();

        // A confirmation change finishes pairing and a pairing-mode change may be answered with a
        // write; changes on any other characteristic are ignored.
        if (characteristic.getUuid().equals(GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC)) {
            // List changes and feature creation for the confirmation run on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    log.notice("PXImplementationFactory received manual pairing confirmation for device { name: %s, address: %s }", device.getName(), device.getAddress());
                    // Iterates a copy because matching entries are removed inside the loop; every
                    // matching entry is processed, not only the first.
                    for (PendingDiscovery pending : new ArrayList<>(awaitingPairing)) {
                        if (device.equals(pending.device)) {
                            awaitingPairing.remove(pending);
                            createImplementations(pending, pending.connectionCallback, pending.connection);
                            // Storing the address lets later discoveries of the device pass
                            // isPairedDevice and skip the handshake.
                            savePairedDevice(pending.device.getAddress());

                            // turn off notifications for the pairing characteristics
                            BleCommunicator connection = pending.connection;
                            connection.setNotification(GattUuids.PAIRING_MODE_CHARACTERISTIC, false, null);
                            connection.setNotification(GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC, false, null);
                        }
                    }
                    // Once the confirmed device is moved out, every other pending connection is
                    // dropped and both lists are cleared.
                    disconnectPending();
                }
            });
        }
        else if (characteristic.getUuid().equals(GattUuids.PAIRING_MODE_CHARACTERISTIC)) {
            Integer value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

            if (value == 0) {
                for (PendingDiscovery pending : new ArrayList<>(awaitingPairing)) {
                    if (device.equals(pending.device)) {
                        // A zero value is answered by writing 5 as an unsigned byte to the same
                        // characteristic, for the first matching pending discovery only.
                        pending.connection.writeCharacteristicInt(GattUuids.PAIRING_MODE_CHARACTERISTIC, 5, BluetoothGattCharacteristic.FORMAT_UINT8, 0, null);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Checks if discovery supports PX functionality.
     *
     * @param discovery device to verify
     * @return true if PX functionality
     */
    @Override
    public boolean isFeatureSupported(Discovery discovery) {
        // Shares the full path with registerFeature; quickCheck alters only the case of a known
        // device during triggeringUpdate, so this check can still start a connection.
        return handleDiscovery(discovery, true);
    }

    /**
     * Registers implementations for discovery
     * @param discovery device to register
     */
    @Override
    public void registerFeature(Discovery discovery) {
        // A paired device gets its features inside this call, so they receive the scan record
        // below as well.
        handleDiscovery(discovery, false);

        // notify already registered implementations of scan completion if discovery is already being handled
        if(implementationsByKey.containsKey(discovery.getAddress())) {
            // containsKey above needs an exact key, but this loop matches keys ignoring case, so
            // features stored under a differently cased address also get the record.
            for(String i : implementationsByKey.keySet()) {
                if(discovery.getAddress().equalsIgnoreCase(i)) {
                    for (final BaseImplementation implementation : implementationsByKey.get(i)) {
                        if (implementation instanceof RecordListener) {
                            RecordListener recordListener = (RecordListener) implementation;
                            recordListener.onScanRecord(discovery.scanRecord);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the stored set before adding because the set returned by getStringSet must not be
     * modified; apply writes asynchronously, and adding a known address changes nothing.
     */
    public void savePairedDevice(String address) {
        // load existing paired devices
        Set<String> pairedDevices = new HashSet<>(this.preferences.getStringSet("com.tortenor.headphones.PAIRED_DEVICES_PREFERENCE", new HashSet<String>()));
        pairedDevices.add(address);

        // Store paired devices
        this.preferences.edit().putStringSet("com.tortenor.headphones.PAIRED_DEVICES_PREFERENCE", pairedDevices).apply();
    }

    /**
     * Disconnects from all pending discoveries
     */
    public final void disconnectPending() {
        log.debug("PXImplementationFactory disconnecting from mDiscoveriesAwaitingPairing { size: %d }", awaitingPairing.size());
        // Both loops walk copies and clear the originals afterwards; disconnect gets a null
        // callback, so no result is awaited before clearing.
        for (PendingDiscovery discovery : new ArrayList<>(awaitingPairing)) {
            discovery.connection.disconnect(null);
        }
        awaitingPairing.clear();

        log.debug("PXImplementationFactory disconnecting from mDiscoveriesAwaitingConnection { size: %d }", awaitingConnection.size());
        for (PendingDiscovery discovery : new ArrayList<>(awaitingConnection)) {
            discovery.connection.disconnect(null);
        }
        awaitingConnection.clear();
    }

    /**
     * Creates Implementations for supported Discovery type.
     *
     * @param discovery device for which supported PX functionality should be added
     */
    public void createImplementations(Discovery discovery, BleGattCallback connectionCallback, BleCommunicator connection) {
        log.debug("PXImplementationFactory: Creating implementations for %s", discovery.getName());

        String address = discovery.device.getAddress();

        // An address that already has features keeps its original set, and the connection passed
        // in is left unused.
        if (implementationsByKey.containsKey(address)) {
            log.info("PXImplementationFactory: Not creating implementations, already in handled discoveries");
            return;
        }

        // register this connection
        connectionCallback.addConnectionListener(discovery.discoverer);

        DeviceIdentifier identifier = MacPrefixFilter.filterFor("mac", address);

        ScanRecord scanRecord = discovery.scanRecord;

        // All ten features share one connection; BuildVersionFeature also receives this factory,
        // and TextFeature the raw address.
        BluetoothFeature[] implementations =
                new BluetoothFeature[] {
                        new RenriNexSettings(identifier, connection),
                        new BuildVersionFeature(identifier, connection, scanRecord, this),
                        new DeviceInfoFeature(identifier, connection, scanRecord),
                        new TextFeature(identifier, connection, address),
                        new AncFeature(identifier, connection, handler),
                        new BatteryFeature(identifier, connection),
                        new ConnectionStateFeature(identifier, connection),
                        new RenameFeature(identifier, connection),
                        new FactoryResetFeature(identifier, connection),
                        new FirmwareUpdateApplication(identifier, connection)
                };

        // Stored under the address before addImplementations, since that key is what every
        // duplicate check in this class reads.
        implementationsByKey.put(address, implementations);
        addImplementations(implementations);
    }

    /**
     * Returns true only when pairDiscovered started a handshake or created features; every
     * rejection returns false, and no rejected discovery opens a connection.
     */
    public final boolean handleDiscovery(final Discovery discovery, boolean quickCheck) {
        String device =  discovery.getAddress();
        if (triggeringUpdate && !isPairedDevice(device)) {
            // currently waiting for a paired device to update, ignore other discoveries
            return false;
        }

        byte[] manuBytes = discovery.getManufacturerData();
        if (manuBytes == null) {
            log.warn("PxImplementationFactory not handling discovery for { %s } as manufacturer data is null", discovery.getAddress());
            return false;
        }

        // check for a known vendor OUI prefix
        boolean isKnownVendor = false;
        // The first nine characters, three octets plus a separator in colon notation, must match a
        // MAC_PREFIXES entry ignoring case; shorter addresses fail.
        if (device.length() >= 9) {
            for (String prefix : MacPrefixFilter.MAC_PREFIXES) {
                if (device.substring(0, 9).equalsIgnoreCase(prefix)) {
                    isKnownVendor = true;
                    break;
                }
            }
        }

        if (!isKnownVendor) {
            return false;
        }

        String name = discovery.getName();

        if (implementationsByKey.containsKey(device) && !triggeringUpdate) {
            log.verbose("PXImplementationFactory already aware of discovery %s (%s)", name, device);
            return false;
        }

        // A discovery still connecting or awaiting confirmation is not started again; both lists
        // are matched with Discovery.equals.
        for (PendingDiscovery d : new ArrayList<>(awaitingConnection)) {
            if (d.equals(discovery)) {
                log.debug("Discovery %s (%s) already present in list of pending connections, waiting for connection to occur", name, discovery.getAddress());
                return  false;
            }
        }

        for (PendingDiscovery d : new ArrayList<>(awaitingPairing)) {
            if (d.equals(discovery)) {
                log.debug("Discovery %s (%s) already present in list of pending connections, waiting for manual pairing notification", name, discovery.getAddress());
                return false;
            }
        }

        // An empty manufacturer array sets both flags false and is rejected below; only a first
        // byte of 0x06 or 0x07 gets further.
        boolean isCypressChip = manuBytes.length > 0 ? manuBytes[0] == 0x07 : false;
        boolean isCSRChip = manuBytes.length > 0 ? manuBytes[0] == 0x06 : false;

        if (!isCypressChip && !isCSRChip) {
            log.verbose("PXImplementationFactory ignoring Northwind device that is not a PX model { name: %s, Mac: (%s)}", name, device);
            return false;
        }

        log.debug("PXImplementationFactory validated device { name: %s, Mac: (%s), isCypressChip: %b, isCSRChip: %b}", name, device, isCypressChip, isCSRChip);

        // Reached only during an update for a device that already has features; the quick check
        // re-adds that stored array instead of opening a new connection.
        if (implementationsByKey.containsKey(device) && triggeringUpdate && quickCheck) {
            log.notice("PXImplementationFactory: Found device while in triggeringUpdate");
            addImplementations(implementationsByKey.get(device));
            return false;
        }

        // Only the 0x06 branch connects, building a GATT callback and communicator for the address
        // and handing both to pairDiscovered; a first byte of 0x07 ends in the else branch.
        if (isCSRChip) {
            BleDeviceGattCallback bleCallback = new BleDeviceGattCallback(this, device);
            ForcedBleCommunicator communicator = new ForcedBleCommunicator(context, discovery.device, bleCallback, discovery, handler);
            return pairDiscovered(discovery, bleCallback, communicator);
        }
        else {
            log.verbose("PXImplementationFactory possible Northwind device with invalid configuration ignored { name: %s, Mac: (%s), isNorthwindOUI: %b", name, device, isKnownVendor);
            return false;
        }
    }

    /**
     * Always returns true: either a connection for manual pairing has been started or the device's
     * features have been created.
     */
    public Boolean pairDiscovered(Discovery discovery, BleGattCallback connectionCallback, ForcedBleCommunicator connection) {
        String name = discovery.getName();
        String device =  discovery.getAddress();

        // The handshake is needed only when the address is missing from the stored paired set and
        // the bonded filter does not report it.
        if (!isPairedDevice(discovery.getAddress()) && !callbacks.isBonded(MacPrefixFilter.filterFor("mac", device))) {
            // connect and wait for the manual pairing confirmation (notifyCharacteristicChanged)
            final PendingDiscovery pending = new PendingDiscovery(discovery, connectionCallback, connection);
            // Added before connect so that a repeated scan result during the connection attempt is
            // rejected by handleDiscovery as a duplicate.
            awaitingConnection.add(pending);
            // Registers this factory so disconnects and pairing notifications reach
            // notifyConnectionStateChanged and notifyCharacteristicChanged.
            connectionCallback.addConnectionListener(this);
            connectionCallback.characteristicListeners.add(this);
            connection.connect(new ResultCallback<BleError>() {
                @Override
                public void onResult(BleError error) {
                    // The entry leaves awaitingConnection whatever the result; on error it is in
                    // neither list, so a later scan can try again.
                    awaitingConnection.remove(pending);
                    if (error == null) {
                        awaitingPairing.add(pending);
                        // Notifications on both pairing characteristics feed
                        // notifyCharacteristicChanged until confirmation turns them off.
                        pending.connection.setNotification(GattUuids.PAIRING_MODE_CHARACTERISTIC, true, null);
                        pending.connection.setNotification(GattUuids.PAIRING_CONFIRMATION_CHARACTERISTIC, true, null);
                    }
                }
            });
            return true;
        }

        // A device that is only bonded, not yet stored, is saved here so later checks find it in
        // preferences.
        savePairedDevice(device);

        if(rssiTask != null && !rssiTask.isCancelled()) {
            rssiTask.cancel(true);
        }

        log.debug("Discovery { name: %s, Mac: %s } is for a previously paired, or BT Classic connected device", name, device);
        disconnectPending();
        createImplementations(discovery, connectionCallback, connection);
        return true;
    }

    public boolean isPairedDevice(String address) {
        Set<String> pairedDevices = this.preferences.getStringSet("com.tortenor.headphones.PAIRED_DEVICES_PREFERENCE", new HashSet<String>());
        return pairedDevices.contains(address);
    }
}
