/*
 * Creates a NotificationHost from a Context and a NotificationManager, resolving both providers
 * only when get() runs, so each call yields a new host object. It is returned as Object because
 * the Provider is raw.
 */
package app.softwareupdate;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

public final class NotificationPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> managerProvider;

    public NotificationPresenterFactory(Provider<Context> contextProvider, Provider<NotificationManager> managerProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new NotificationHost(this.contextProvider.get(), this.managerProvider.get());
    }
}
