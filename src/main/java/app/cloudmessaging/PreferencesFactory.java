/*
 * Builds a new CloudMessagingPreferences around the SharedPreferences taken from the injected
 * provider each time get() is called; no instance is kept between calls.
 */
package app.cloudmessaging;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        CloudMessagingPreferences cloudMessagingPreferences = new CloudMessagingPreferences(this.preferencesProvider.get());
        return cloudMessagingPreferences;
    }
}
