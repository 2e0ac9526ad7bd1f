/*
 * Wraps the DeviceManager from the injected provider in a DeviceAvailabilityMonitor. It looks the
 * manager up again on every get() call, so this class never reuses a monitor.
 */
package app.cache.monitor;

import app.device.DeviceManager;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;

import javax.inject.Provider;

public final class DeviceMonitorProvider implements Provider<DeviceAvailabilityMonitor> {

    public final Provider<DeviceManager> dataProvider;

    public DeviceMonitorProvider(Provider<DeviceManager> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override public DeviceAvailabilityMonitor get() {
        DeviceManager data = dataProvider.get();
        return new DeviceAvailabilityMonitor(data);
    }
}
