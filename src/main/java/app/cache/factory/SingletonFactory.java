package app.cache.factory;

public final class SingletonFactory implements l0.a.a {

    public static final class InstanceHolder {
        public static final SingletonFactory instance = new SingletonFactory();
    }

    @Override public Object get() {
        return new FlagSinkImpl();
    }
}
