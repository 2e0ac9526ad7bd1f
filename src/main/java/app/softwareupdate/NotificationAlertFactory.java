/*
 * Builds a SoftwareUpdateViewModel from a DeviceManager, a FirmwareRepository and Preferences,
 * each fetched from its provider at the moment get() is called. The constructor takes the
 * providers in the same order that get() passes their values. That is the order the view model's
 * constructor expects; the field declaration order differs and has no effect.
 */
package app.softwareupdate;

import app.core.viewmodel.Preferences;
import app.factory.core.FirmwareRepository;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class NotificationAlertFactory implements Provider {
    public final Provider<FirmwareRepository> stateProvider;
    public final Provider<DeviceManager> eventBusProvider;
    public final Provider<Preferences> settingsProvider;

    public NotificationAlertFactory(Provider<DeviceManager> eventBusProvider, Provider<FirmwareRepository> stateProvider, Provider<Preferences> settingsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new SoftwareUpdateViewModel(this.eventBusProvider.get(), this.stateProvider.get(), this.settingsProvider.get());
    }
}
