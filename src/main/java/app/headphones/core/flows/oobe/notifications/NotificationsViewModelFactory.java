package app.headphones.core.flows.oobe.notifications;

import app.cloudmessaging.CloudMessaging;
import javax.inject.Provider;

public final class NotificationsViewModelFactory implements Provider {
    public final Provider<CloudMessaging> sourceProvider;

    public NotificationsViewModelFactory(Provider<CloudMessaging> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new NotificationsViewModel(this.sourceProvider.get());
    }
}
