/*
 * Supplies the system NotificationManager: each get takes a context from its provider and casts
 * that context's NOTIFICATION_SERVICE. getSystemService returns null where the service is missing.
 */
package app.headphones.core.di.module;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Provider<NotificationManager> {
    public final Provider<Context> contextProvider;

    public NotificationManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationManager get() {
        return (NotificationManager) this.contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
