/*
 * Gathers the GATT characteristic UUIDs used by the device features, split into standard
 * characteristics and vendor ones.
 */
package device.uuid;

import java.util.UUID;

/**
 * Only static constants; the class is final and nothing here depends on its instances.
 */
public final class GattUuids {

    // Standard UUIDs

    public static final UUID BATTERY_LEVEL = UUID
            .fromString("00002A19-0000-1000-8000-00805f9b34fb");

    /**
     * The standard UUIDs put a 16-bit assigned number into the Bluetooth base UUID
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    public static final UUID DEVICE_NAME = UUID
            .fromString("00002A00-0000-1000-8000-00805f9b34fb");

    public static final UUID FIRMWARE_REVISION = UUID
            .fromString("00002A26-0000-1000-8000-00805f9b34fb");

    public static final UUID SERIAL_NUMBER = UUID
            .fromString("00002A25-0000-1000-8000-00805f9b34fb");


    // Vendor specific UUIDs. Their groups (347x, 3420, 34E3, 341x, 343x) fall in the order the file lists them to the
    // features: noise cancelling and passthrough, charging, factory reset, the pairing window (mode) and its status
    // (confirmation), the firmware update mode, data and progress

    public static final UUID ANC_ENABLED = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3470");

    public static final UUID ANC_PROFILE = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3471");

    public static final UUID PASSTHROUGH_ENABLED = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3472");

    public static final UUID PASSTHROUGH_LEVEL = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3473");

    public static final UUID CHARGING_STATE = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3420");

    public static final UUID FACTORY_RESET = UUID
            .fromString("00000000-0000-1000-8000-00805F9B34E3");

    public static final UUID PAIRING_MODE_CHARACTERISTIC = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3410");

    public static final UUID PAIRING_CONFIRMATION_CHARACTERISTIC = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3411");

    public static final UUID CHAR_FW_DFU_MODE = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3430");

    public static final UUID CHAR_FW_DFU_DATA = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3431");

    public static final UUID CHAR_FW_DFU_PROGRESS = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3432");

    /**
     * Wear sensor and sensitivity sit in a 344x pair, and RenriNexSettings reads and writes both
     * as one UINT8.
     */
    public static final UUID WEAR_SENSOR_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3440");

    public static final UUID SENSITIVITY_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3441");

    /**
     * Handled together with the two constants above, although it is numbered 3466 rather than next
     * in their 344x pair.
     */
    public static final UUID AUTOPLAY_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3466");
}
