package app.headphones.core.util.products;

import app.device.pairing.FeaturePreparer;
import javax.inject.Provider;

public final class ProductLookupFactory implements Provider<FeaturePreparer> {

    @Override
    public FeaturePreparer get() {
        FeaturePreparer accessoryPairing = new FeaturePreparer();
        return accessoryPairing;
    }

    public static final class InstanceHolder {
        public static final ProductLookupFactory INSTANCE = new ProductLookupFactory();
    }
}
