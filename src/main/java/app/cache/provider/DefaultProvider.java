package app.cache.provider;

public final class DefaultProvider implements l0.a.a {

    public static final class DefaultHolder {
        public static final DefaultProvider instance = new DefaultProvider();
    }

    @Override public Object get() {
        return new NavigationBusImpl();
    }
}
