package app.headphones.core.flows.softwareupdate.versions;

import notifications.badges.FirmwareVersionSaver;
import app.core.viewmodel.Preferences;

import javax.inject.Provider;

public final class FirmwareVersionSaverFactory implements Provider {
    public final Provider<Preferences> settingsProvider;

    public FirmwareVersionSaverFactory(Provider<Preferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new FirmwareVersionSaver(this.settingsProvider.get());
    }
}
