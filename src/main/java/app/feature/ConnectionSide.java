package app.feature;

import app.device.driver.DeviceState;
import app.firmware.FirmwareComponentType;

public interface ConnectionSide extends Feature {

    /** The driver that updates the firmware of the earbuds and their case. */
    DeviceState getHelper();

    String getBuildVersion(FirmwareComponentType component);

    String getHostVersion(FirmwareComponentType component);
}
