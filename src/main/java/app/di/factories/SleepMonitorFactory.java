package app.di.factories;

import app.device.pairing.RpcRetryPolicy;

import javax.inject.Provider;

/** The sleep monitor of the RPC headphones (how long a product sleeps before the app wakes it). */
public final class SleepMonitorFactory implements Provider<RpcRetryPolicy> {

    public static final class SleepMonitorHolder {
        public static final SleepMonitorFactory INSTANCE = new SleepMonitorFactory();
    }

    @Override
    public RpcRetryPolicy get() {
        return new RpcRetryPolicy();
    }
}
