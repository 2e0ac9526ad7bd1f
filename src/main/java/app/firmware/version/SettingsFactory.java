/*
 * Returns a new SoftwareUpdateUnavailableViewModel on each get() call, fed by the DeviceManager
 * provider. As a raw Provider, it hands back Object for the caller to cast.
 */
package app.firmware.version;

import app.device.DeviceManager;

import javax.inject.Provider;

public final class SettingsFactory implements Provider {
    public final Provider<DeviceManager> eventBusProvider;

    public SettingsFactory(Provider<DeviceManager> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SoftwareUpdateUnavailableViewModel(this.eventBusProvider.get());
    }
}
