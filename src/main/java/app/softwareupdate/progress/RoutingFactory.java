/*
 * Builds a SoftwareUpdateProgressViewModel from six providers: a device manager, firmware and
 * device-metadata repositories, a FirmwareVersionSaver, a NotificationHost and an
 * UpdateDriverListener. The constructor only stores the providers. Each get() call resolves all
 * six, so a new view model is made every time, and any provider that builds a new object per call
 * gives it new collaborators too.
 */
package app.softwareupdate.progress;

import app.softwareupdate.NotificationHost;
import app.softwareupdate.UpdateDriverListener;
import notifications.badges.FirmwareVersionSaver;
import app.factory.core.DeviceMetadataRepository;
import app.factory.core.FirmwareRepository;
import app.device.DeviceManager;

import javax.inject.Provider;

public final class RoutingFactory implements Provider {
    public final Provider<DeviceMetadataRepository> alertProvider;
    public final Provider<NotificationHost> presenterProvider;
    public final Provider<DeviceManager> eventBusProvider;
    public final Provider<FirmwareVersionSaver> badgeProvider;
    public final Provider<UpdateDriverListener> receiverProvider;
    public final Provider<FirmwareRepository> stateProvider;

    public RoutingFactory(Provider<DeviceManager> eventBusProvider, Provider<FirmwareRepository> stateProvider, Provider<DeviceMetadataRepository> alertProvider, Provider<FirmwareVersionSaver> badgeProvider, Provider<NotificationHost> presenterProvider, Provider<UpdateDriverListener> receiverProvider) {
        this.eventBusProvider = eventBusProvider;
        this.stateProvider = stateProvider;
        this.alertProvider = alertProvider;
        this.badgeProvider = badgeProvider;
        this.presenterProvider = presenterProvider;
        this.receiverProvider = receiverProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Java evaluates the arguments left to right, so the DeviceManager provider is consulted
        // first and the UpdateDriverListener provider last. If one throws, the later providers are
        // never called.
        return new SoftwareUpdateProgressViewModel(this.eventBusProvider.get(), this.stateProvider.get(), this.alertProvider.get(), this.badgeProvider.get(), this.presenterProvider.get(), this.receiverProvider.get());
    }
}
