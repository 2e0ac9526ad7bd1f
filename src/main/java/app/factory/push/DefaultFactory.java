/*
 * Returns a new BatteryLevelMonitor on every get() call; InstanceHolder keeps one shared factory.
 */
package app.factory.push;

import javax.inject.Provider;

public final class DefaultFactory implements Provider {

    @Override
    public Object get() {
        return new BatteryLevelMonitor();
    }

    public static final class InstanceHolder {
        public static final DefaultFactory INSTANCE = new DefaultFactory();
    }
}
