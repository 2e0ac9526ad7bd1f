/*
 * Creates a RenameViewModel on each get() call from five injected providers: the DeviceManager,
 * the AddedProductStore, a ModuleRegistry, a CoroutineContext and a FeaturePreparer.
 */
package app.productsettings.rename;

import addedproducts.AddedProductStore;
import g.a.a.a.sheet.ModuleRegistry;
import app.device.pairing.FeaturePreparer;
import app.device.DeviceManager;
import kotlin.coroutines.CoroutineContext;

import javax.inject.Provider;

public final class DeviceViewModelFactory implements Provider<RenameViewModel> {
    public final Provider<DeviceManager> databaseProvider;
    public final Provider<AddedProductStore> daoProvider;
    public final Provider<CoroutineContext> executorProvider;
    public final Provider<FeaturePreparer> preferencesProvider;
    public final Provider<ModuleRegistry> settingsProvider;

    /**
     * Parameter order follows the RenameViewModel constructor, not the field names;
     * settingsProvider supplies the ModuleRegistry and preferencesProvider supplies the
     * FeaturePreparer.
     */
    public DeviceViewModelFactory(Provider<DeviceManager> databaseProvider, Provider<AddedProductStore> daoProvider, Provider<ModuleRegistry> settingsProvider, Provider<CoroutineContext> executorProvider, Provider<FeaturePreparer> preferencesProvider) {
        this.databaseProvider = databaseProvider;
        this.daoProvider = daoProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public RenameViewModel get() {
        // Each provider is read once per call, in constructor order, so the new view model gets
        // whatever instances the providers return now, which may be shared with other view models.
        DeviceManager deviceManager = this.databaseProvider.get();
        AddedProductStore addedProductStore = this.daoProvider.get();
        ModuleRegistry moduleRegistry = this.settingsProvider.get();
        CoroutineContext appExecutors = this.executorProvider.get();
        FeaturePreparer featurePreparer = this.preferencesProvider.get();
        return new RenameViewModel(deviceManager, addedProductStore, moduleRegistry, appExecutors, featurePreparer);
    }
}
