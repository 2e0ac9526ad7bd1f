package app.dashboard;

import app.core.viewmodel.Preferences;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.UserDetails;
import addedproducts.AddedProductStore;
import app.factory.core.DeviceMetadataRepository;
import app.registration.ProductRegister;
import app.device.DeviceManager;
import app.bluetooth.discovery.BleDiscoverer;

import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;
import com.priririx.headphones.flows.dashboard.DashboardViewModel;

import l0.a.a;

public final class DashboardViewModelFactory implements a {
    public final a<BleDiscoverer> bluetoothProvider;
    public final a<CloudApiHolder> cacheProvider;
    public final a<Preferences> configProvider;
    public final a<AddedProductStore> daoProvider;
    public final a<DeviceManager> databaseProvider;
    public final a<DeviceAvailabilityMonitor> deviceMonitorProvider;
    public final a<DeviceMetadataRepository> executorProvider;
    public final a<ProductRegister> returnProvider;
    public final a<UserDetails> subscribeProvider;
    public final a<p.s.f> tokenProvider;

    public DashboardViewModelFactory(a<DeviceManager> databaseProvider, a<DeviceAvailabilityMonitor> deviceMonitorProvider, a<BleDiscoverer> bluetoothProvider, a<AddedProductStore> daoProvider, a<p.s.f> tokenProvider, a<DeviceMetadataRepository> executorProvider, a<Preferences> configProvider, a<CloudApiHolder> cacheProvider, a<UserDetails> subscribeProvider, a<ProductRegister> returnProvider) {
        this.databaseProvider = databaseProvider;
        this.deviceMonitorProvider = deviceMonitorProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.daoProvider = daoProvider;
        this.tokenProvider = tokenProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.subscribeProvider = subscribeProvider;
        this.returnProvider = returnProvider;
    }

    @Override
    public Object get() {
        DeviceManager deviceManager = this.databaseProvider.get();
        DeviceAvailabilityMonitor deviceAvailabilityMonitor = this.deviceMonitorProvider.get();
        BleDiscoverer bleDiscoverer = this.bluetoothProvider.get();
        AddedProductStore addedProductStore = this.daoProvider.get();
        p.s.f appExecutors = this.tokenProvider.get();
        DeviceMetadataRepository deviceMetadataRepository = this.executorProvider.get();
        Preferences preferences = this.configProvider.get();
        CloudApiHolder cloudApiHolder = this.cacheProvider.get();
        UserDetails userDetails = this.subscribeProvider.get();
        ProductRegister productRegister = this.returnProvider.get();
        return new DashboardViewModel(deviceManager, deviceAvailabilityMonitor, bleDiscoverer, addedProductStore, appExecutors, deviceMetadataRepository, preferences, cloudApiHolder, userDetails, productRegister);
    }
}
