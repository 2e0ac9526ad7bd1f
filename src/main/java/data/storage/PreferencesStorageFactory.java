/*
 * Wraps the injected SharedPreferences in a new PreferencesStorage on every get() call. The
 * preferences are resolved through the provider at that call, not at construction.
 */
package data.storage;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesStorageFactory implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public PreferencesStorageFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PreferencesStorage(this.preferencesProvider.get());
    }
}
