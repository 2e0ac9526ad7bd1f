package app.device.pairing;

public final class DefaultComponentFactory implements l0.a.a {

    @Override
    public Object get() {
        FeaturePreparer accessoryPairing = new FeaturePreparer();
        return accessoryPairing;
    }

    public static final class SingletonHolder {
        public static final DefaultComponentFactory instance = new DefaultComponentFactory();
    }
}
