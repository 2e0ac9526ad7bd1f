/*
 * Assembles a SoftwareUpdateAvailableViewModel from a DeviceManager, a BatteryLevelMonitor and
 * Preferences. The three providers are stored at construction, and each is asked for a value once
 * per get() call. Values are passed in the order DeviceManager, BatteryLevelMonitor, Preferences,
 * which is the order the view model's constructor takes, and the result comes back as Object.
 */
package app.softwareupdate.available.ui;

import app.core.viewmodel.Preferences;
import app.factory.push.BatteryLevelMonitor;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class ChannelFactory implements Provider {
    public final Provider<BatteryLevelMonitor> channelProvider;
    public final Provider<Preferences> settingsProvider;
    public final Provider<DeviceManager> eventBusProvider;

    public ChannelFactory(Provider<DeviceManager> eventBusProvider, Provider<BatteryLevelMonitor> channelProvider, Provider<Preferences> settingsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.channelProvider = channelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SoftwareUpdateAvailableViewModel(this.eventBusProvider.get(), this.channelProvider.get(), this.settingsProvider.get());
    }
}
