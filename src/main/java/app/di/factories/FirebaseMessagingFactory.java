package app.di.factories;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Provider;

public final class FirebaseMessagingFactory implements Provider<FirebaseMessaging> {

    public static final class FirebaseMessagingHolder {
        public static final FirebaseMessagingFactory INSTANCE = new FirebaseMessagingFactory();
    }

    @Override
    public FirebaseMessaging get() {
        return FirebaseMessaging.getInstance();
    }
}
