package app.di.factories;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** The coroutine context of the background work (database, files, network). */
public final class DispatcherFactory implements Provider<CoroutineContext> {

    public static final class DispatcherHolder {
        public static final DispatcherFactory INSTANCE = new DispatcherFactory();
    }

    public static CoroutineContext provideDispatcher() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineContext get() {
        return provideDispatcher();
    }
}
