package app.productsettings.rename;

import addedproducts.AddedProductStore;
import g.a.a.a.sheet.ModuleRegistry;
import app.device.pairing.FeaturePreparer;
import app.device.DeviceManager;

import l0.a.a;

public final class DeviceViewModelFactory implements a {
    public final a<DeviceManager> databaseProvider;
    public final a<AddedProductStore> daoProvider;
    public final a<p.s.f> executorProvider;
    public final a<FeaturePreparer> preferencesProvider;
    public final a<ModuleRegistry> settingsProvider;

    public DeviceViewModelFactory(a<DeviceManager> databaseProvider, a<AddedProductStore> daoProvider, a<ModuleRegistry> settingsProvider, a<p.s.f> executorProvider, a<FeaturePreparer> preferencesProvider) {
        this.databaseProvider = databaseProvider;
        this.daoProvider = daoProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        AddedProductStore addedProductStore = this.daoProvider.get();
        ModuleRegistry moduleRegistry = this.settingsProvider.get();
        p.s.f appExecutors = this.executorProvider.get();
        FeaturePreparer featurePreparer = this.preferencesProvider.get();
        return new DeviceViewModel(deviceManager, addedProductStore, moduleRegistry, appExecutors, featurePreparer);
    }
}
