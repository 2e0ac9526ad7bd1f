/*
 * Produces a Preferences object from a Context, a SharedPreferences and a FlagSink, each pulled
 * from its provider only when get() runs. A new Preferences is built on every call. Because the
 * Provider type is raw, get() returns Object and the injection site must cast it to Preferences.
 */
package app.core.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import app.cache.factory.FlagSink;

import javax.inject.Provider;

public final class ConfigFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<FlagSink> storeProvider;

    public ConfigFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<FlagSink> storeProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new Preferences(this.contextProvider.get(), this.preferencesProvider.get(), this.storeProvider.get());
    }
}
