package app.cloudmessaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingFactory implements l0.a.a {
    public final l0.a.a<FirebaseInstanceId> instanceIdProvider;
    public final l0.a.a<FirebaseMessaging> messagingProvider;
    public final l0.a.a<p.s.f> settingsProvider;

    public MessagingFactory(l0.a.a<FirebaseInstanceId> provider, l0.a.a<FirebaseMessaging> provider2, l0.a.a<p.s.f> provider3) {
        this.instanceIdProvider = provider;
        this.messagingProvider = provider2;
        this.settingsProvider = provider3;
    }

    @Override
    public Object get() {
        FirebaseMessagingHandler firebaseMessagingHandler = new FirebaseMessagingHandler(
                this.instanceIdProvider.get(),
                this.messagingProvider.get(),
                this.settingsProvider.get());
        return firebaseMessagingHandler;
    }
}
