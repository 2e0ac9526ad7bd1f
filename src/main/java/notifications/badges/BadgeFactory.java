/*
 * Creates a new FirmwareVersionSaver on each get() call from the Preferences that the settings
 * provider returns at that moment. The result is typed as Object.
 */
package notifications.badges;

import app.core.viewmodel.Preferences;

import javax.inject.Provider;

public final class BadgeFactory implements Provider {
    public final Provider<Preferences> settingsProvider;

    public BadgeFactory(Provider<Preferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new FirmwareVersionSaver(this.settingsProvider.get());
    }
}
