package app.cache.binding;

import app.cache.provider.CloudApiHolder;
import app.cache.provider.JsonFileStore;
import app.cache.provider.NavigationBus;
import app.cache.provider.PackageManagerProvider;

public final class BindingProvider implements l0.a.a {

    public final l0.a.a<CloudApiHolder> dataProvider;
    public final l0.a.a<JsonFileStore> itemProvider;
    public final l0.a.a<PackageManagerProvider> paramProvider;
    public final l0.a.a<NavigationBus> listProvider;

    public BindingProvider(l0.a.a<CloudApiHolder> dataProvider, l0.a.a<JsonFileStore> itemProvider,
            l0.a.a<PackageManagerProvider> paramProvider, l0.a.a<NavigationBus> listProvider) {
        this.dataProvider = dataProvider;
        this.itemProvider = itemProvider;
        this.paramProvider = paramProvider;
        this.listProvider = listProvider;
    }

    @Override public Object get() {
        CloudApiHolder data = dataProvider.get();
        JsonFileStore item = itemProvider.get();
        PackageManagerProvider param = paramProvider.get();
        NavigationBus list = listProvider.get();
        return new ExternalLinksImpl(data, item, param, list);
    }
}
