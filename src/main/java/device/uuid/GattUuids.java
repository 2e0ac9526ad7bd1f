package device.uuid;

import java.util.UUID;

public final class GattUuids {

    // Standard UUIDs

    public static final UUID BATTERY_LEVEL = UUID
            .fromString("00002A19-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_NAME = UUID
            .fromString("00002A00-0000-1000-8000-00805f9b34fb");

    public static final UUID FIRMWARE_REVISION = UUID
            .fromString("00002A26-0000-1000-8000-00805f9b34fb");

    public static final UUID SERIAL_NUMBER = UUID
            .fromString("00002A25-0000-1000-8000-00805f9b34fb");


    // Vendor specific UUIDs

    public static final UUID VENDOR_UUID_3470 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3470");

    public static final UUID VENDOR_UUID_3471 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3471");

    public static final UUID VENDOR_UUID_3472 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3472");

    public static final UUID VENDOR_UUID_3473 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3473");

    public static final UUID VENDOR_UUID_3420 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3420");

    public static final UUID VENDOR_UUID_34E3 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B34E3");

    public static final UUID VENDOR_UUID_3410 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3410");

    public static final UUID VENDOR_UUID_3411 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3411");

    public static final UUID VENDOR_UUID_3430 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3430");

    public static final UUID VENDOR_UUID_3431 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3431");

    public static final UUID VENDOR_UUID_3432 = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3432");

    public static final UUID WEAR_SENSOR_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3440");

    public static final UUID SENSITIVITY_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3441");

    public static final UUID AUTOPLAY_UUID = UUID
            .fromString("00000000-0000-1000-8000-00805F9B3466");
}
