package app.di.factories;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

/** The app's default shared preferences (the file that PreferenceManager.getDefaultSharedPreferences opens). */
public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        Context context = this.contextProvider.get();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
