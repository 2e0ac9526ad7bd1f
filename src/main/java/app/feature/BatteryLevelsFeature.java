package app.feature;

import px.model.BatteryStatus;

public interface BatteryLevelsFeature extends Feature {

    BatteryStatus[] getBatteryLevels();
}
