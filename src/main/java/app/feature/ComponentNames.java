package app.feature;

import app.device.firmware.TrueWirelessComponent;

public interface ComponentNames extends Feature {

    String getComponentName(TrueWirelessComponent component);

    String getPendingComponentName(TrueWirelessComponent component);
}
