package app.feature;

public interface BatteryStatus extends Feature {

    int batteryLevel();

    boolean isCharging();
}
