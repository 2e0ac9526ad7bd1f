/*
 * Creates a new FeaturePreparer on each get() call and needs no dependencies.
 */
package app.device.pairing;

import javax.inject.Provider;

public final class DefaultComponentFactory implements Provider<FeaturePreparer> {

    @Override
    public FeaturePreparer get() {
        FeaturePreparer accessoryPairing = new FeaturePreparer();
        return accessoryPairing;
    }

    /**
     * Holds one shared factory instance, created when this holder class is first used; the factory
     * has no state to share.
     */
    public static final class InstanceHolder {
        public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();
    }
}
