package app.di.factories;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Provider;

public final class MainHandlerFactory implements Provider<Handler> {

    public static final class MainHandlerHolder {
        public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();
    }

    @Override
    public Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
