/*
 * Supplies a new NotificationsViewModel on each get() call, built from whatever the CloudMessaging
 * provider returns at that moment. Callers receive Object and must cast it.
 */
package data.repository;

import app.cloudmessaging.CloudMessaging;
import javax.inject.Provider;
import app.headphones.core.flows.oobe.notifications.NotificationsViewModel;

public final class RepositoryFactory implements Provider {
    public final Provider<CloudMessaging> sourceProvider;

    public RepositoryFactory(Provider<CloudMessaging> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new NotificationsViewModel(this.sourceProvider.get());
    }
}
