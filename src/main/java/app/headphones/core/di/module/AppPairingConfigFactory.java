package app.headphones.core.di.module;

import javax.inject.Provider;

/**
 * How long the pairing of a new product may take, in milliseconds, before the having-trouble dialog is offered.
 */
public final class AppPairingConfigFactory implements Provider<Long> {

    @Override
    public Long get() {
        // 30 000 ms is 30 s.
        return 30_000L;
    }

    /**
     * The factory holds no state, so one shared instance serves every caller.
     */
    public static final class InstanceHolder {
        public static final AppPairingConfigFactory INSTANCE = new AppPairingConfigFactory();
    }
}
