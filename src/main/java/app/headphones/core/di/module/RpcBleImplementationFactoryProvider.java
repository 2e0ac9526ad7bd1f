/*
 * Each get builds a new RpcBleImplementationFactory from the current values of its four providers
 * plus parts fixed here. The fixed parts are the shared AdvertMarker instance and an
 * IdentifierFinder over a new ManufacturerDataParser and a new DeviceAddressProvider, in that
 * order. Providers are read only inside get, so constructing this factory resolves nothing.
 */
package app.headphones.core.di.module;

import android.content.Context;
import android.os.Handler;

import app.device.address.DeviceAddressProvider;
import app.device.pairing.PairedProducts;
import app.device.pairing.RpcRetryPolicy;
import app.device.rpc.factory.RpcBleImplementationFactory;
import app.reboot.identifier.IdentifierFinder;
import app.rpc.ble.advert.AdvertMarker;
import ble.manufacturer.ManufacturerDataParser;

import java.util.Arrays;

import javax.inject.Provider;

public final class RpcBleImplementationFactoryProvider implements Provider<RpcBleImplementationFactory> {
    public final Provider<Context> contextProvider;
    public final Provider<PairedProducts> pairedProductsProvider;
    public final Provider<RpcRetryPolicy> sleepMonitorProvider;
    public final Provider<Handler> handlerProvider;

    public RpcBleImplementationFactoryProvider(Provider<Context> contextProvider, Provider<PairedProducts> pairedProductsProvider,
            Provider<RpcRetryPolicy> sleepMonitorProvider, Provider<Handler> handlerProvider) {
        this.contextProvider = contextProvider;
        this.pairedProductsProvider = pairedProductsProvider;
        this.sleepMonitorProvider = sleepMonitorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public RpcBleImplementationFactory get() {
        // Positional order matters: AdvertMarker goes in third, and the RpcRetryPolicy from
        // sleepMonitorProvider follows the handler rather than preceding it as in this
        // constructor.
        return new RpcBleImplementationFactory(this.contextProvider.get(), this.pairedProductsProvider.get(),
                AdvertMarker.INSTANCE, this.handlerProvider.get(), this.sleepMonitorProvider.get(),
                new IdentifierFinder<>(Arrays.asList(new ManufacturerDataParser(), new DeviceAddressProvider())));
    }
}
