/*
 * Builds an ExternalLinksImpl on demand from four injected providers, one for each constructor
 * argument of that class. Nothing is cached here. Each get() call asks every provider for its
 * value and passes the four results on in a fixed order.
 */
package app.cache.binding;

import javax.inject.Provider;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.JsonFileStore;
import app.cache.provider.NavigationBus;
import app.cache.provider.PackageManagerProvider;

public final class BindingProvider implements Provider<ExternalLinksImpl> {

    public final Provider<CloudApiHolder> dataProvider;
    public final Provider<JsonFileStore> itemProvider;
    public final Provider<PackageManagerProvider> paramProvider;
    public final Provider<NavigationBus> listProvider;

    public BindingProvider(Provider<CloudApiHolder> dataProvider, Provider<JsonFileStore> itemProvider,
            Provider<PackageManagerProvider> paramProvider, Provider<NavigationBus> listProvider) {
        this.dataProvider = dataProvider;
        this.itemProvider = itemProvider;
        this.paramProvider = paramProvider;
        this.listProvider = listProvider;
    }

    /**
     * Dependencies are resolved in argument order: data, item, param, list. A provider that throws
     * stops the call before ExternalLinksImpl is constructed.
     */
    @Override public ExternalLinksImpl get() {
        CloudApiHolder data = dataProvider.get();
        JsonFileStore item = itemProvider.get();
        PackageManagerProvider param = paramProvider.get();
        NavigationBus list = listProvider.get();
        return new ExternalLinksImpl(data, item, param, list);
    }
}
