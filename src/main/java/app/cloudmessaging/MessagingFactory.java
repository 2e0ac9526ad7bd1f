/*
 * Supplies a new FirebaseMessagingHandler on each get() call, built from the instance ID,
 * messaging and coroutine context providers held in its fields; nothing is cached, so every call
 * reads fresh values from all three providers.
 */
package app.cloudmessaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import javax.inject.Provider;
import kotlin.coroutines.CoroutineContext;

public final class MessagingFactory implements Provider {
    public final Provider<FirebaseInstanceId> instanceIdProvider;
    public final Provider<FirebaseMessaging> messagingProvider;
    public final Provider<CoroutineContext> settingsProvider;

    public MessagingFactory(Provider<FirebaseInstanceId> provider, Provider<FirebaseMessaging> provider2, Provider<CoroutineContext> provider3) {
        this.instanceIdProvider = provider;
        this.messagingProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public Object get() {
        // Arguments go as instance ID, messaging, then coroutine context, the order the handler
        // constructor takes; the field named settingsProvider supplies the coroutine context.
        FirebaseMessagingHandler firebaseMessagingHandler = new FirebaseMessagingHandler(
                this.instanceIdProvider.get(),
                this.messagingProvider.get(),
                this.settingsProvider.get());
        return firebaseMessagingHandler;
    }
}
