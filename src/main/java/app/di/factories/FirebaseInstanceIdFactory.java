package app.di.factories;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Provider;

public final class FirebaseInstanceIdFactory implements Provider<FirebaseInstanceId> {

    public static final class FirebaseInstanceIdHolder {
        public static final FirebaseInstanceIdFactory INSTANCE = new FirebaseInstanceIdFactory();
    }

    @Override
    public FirebaseInstanceId get() {
        return FirebaseInstanceId.getInstance();
    }
}
