package app.cache.provider;

public final class WorkerProvider implements l0.a.a {

    public final l0.a.a<CloudApiHolder> dataProvider;
    public final l0.a.a<DeviceInfo> flagProvider;

    public WorkerProvider(l0.a.a<CloudApiHolder> dataProvider, l0.a.a<DeviceInfo> flagProvider) {
        this.dataProvider = dataProvider;
        this.flagProvider = flagProvider;
    }

    @Override public Object get() {
        CloudApiHolder data = dataProvider.get();
        DeviceInfo flag = flagProvider.get();
        return new UserDetailsImpl(data, flag);
    }
}
