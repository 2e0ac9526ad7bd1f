package app.factory.push;

public final class DefaultFactory implements l0.a.a {

    @Override
    public Object get() {
        return new BatteryLevelMonitor();
    }

    public static final class SingletonHolder {
        public static final DefaultFactory instance = new DefaultFactory();
    }
}
