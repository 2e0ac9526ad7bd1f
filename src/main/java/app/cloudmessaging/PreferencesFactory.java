package app.cloudmessaging;

import android.content.SharedPreferences;

public final class PreferencesFactory implements l0.a.a {
    public final l0.a.a<SharedPreferences> preferencesProvider;

    public PreferencesFactory(l0.a.a<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        CloudMessagingPreferences cloudMessagingPreferences = new CloudMessagingPreferences(this.preferencesProvider.get());
        return cloudMessagingPreferences;
    }
}
