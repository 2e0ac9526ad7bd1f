package app.di.factories;

import app.bluetooth.discovery.BleDiscoverer;
import app.device.DeviceManager;
import app.device.rpc.factory.RpcBleImplementationFactory;

import com.tortenor.devicelibrary.DiscoveryHelper;

import device.pairing.PxPairingFactory;

import javax.inject.Provider;

/**
 * The device manager with the app's discoverer and implementation factories registered: the one that
 * DiscoveryHelper holds (App calls DiscoveryHelper.init first), so that the firmware services reach the same devices.
 */
public final class DiscovererRegistryFactory implements Provider<DeviceManager> {
    public final Provider<RpcBleImplementationFactory> rpcProvider;
    public final Provider<PxPairingFactory> pxProvider;
    public final Provider<BleDiscoverer> discovererProvider;

    public DiscovererRegistryFactory(Provider<RpcBleImplementationFactory> rpcProvider, Provider<PxPairingFactory> pxProvider,
            Provider<BleDiscoverer> discovererProvider) {
        this.rpcProvider = rpcProvider;
        this.pxProvider = pxProvider;
        this.discovererProvider = discovererProvider;
    }

    @Override
    public DeviceManager get() {
        DeviceManager manager = DiscoveryHelper.getInstance().manager;
        BleDiscoverer discoverer = this.discovererProvider.get();
        discoverer.owner = manager;
        manager.discoverers.add(discoverer);
        manager.addImplementationFactory(this.rpcProvider.get());
        manager.addImplementationFactory(this.pxProvider.get());
        return manager;
    }
}
