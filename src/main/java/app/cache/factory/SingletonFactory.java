/*
 * Supplies a new FlagSinkImpl on every get() call, while the single factory instance lives lazily
 * in InstanceHolder.
 */
package app.cache.factory;

import javax.inject.Provider;

public final class SingletonFactory implements Provider<FlagSink> {

    public static final class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    @Override public FlagSink get() {
        return new FlagSinkImpl();
    }
}
