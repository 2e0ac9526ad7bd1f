package app.cache.monitor;

import app.device.DeviceManager;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;

public final class DeviceMonitorProvider implements l0.a.a {

    public final l0.a.a<DeviceManager> dataProvider;

    public DeviceMonitorProvider(l0.a.a<DeviceManager> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override public Object get() {
        DeviceManager data = dataProvider.get();
        return new DeviceAvailabilityMonitor(data);
    }
}
