package app.headphones.core.util;

import app.factory.push.BatteryLevelMonitor;
import javax.inject.Provider;

public final class BatteryLevelMonitorFactory implements Provider {

    @Override
    public Object get() {
        return new BatteryLevelMonitor();
    }

    public static final class InstanceHolder {
        public static final BatteryLevelMonitorFactory INSTANCE = new BatteryLevelMonitorFactory();
    }
}
