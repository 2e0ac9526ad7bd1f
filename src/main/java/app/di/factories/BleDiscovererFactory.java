/*
 * Assembles a BleDiscoverer from four injected Android objects, namely the context, Bluetooth
 * adapter, handler and Bluetooth manager, and adds an IdentifierFinder that it builds itself. The
 * finder receives a fixed two-entry list, a ManufacturerDataParser followed by a
 * DeviceAddressProvider.
 */
package app.di.factories;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import app.bluetooth.discovery.BleDiscoverer;
import app.device.address.DeviceAddressProvider;
import app.reboot.identifier.IdentifierFinder;
import ble.manufacturer.ManufacturerDataParser;

import java.util.Arrays;

import javax.inject.Provider;

public final class BleDiscovererFactory implements Provider<BleDiscoverer> {
    public final Provider<Context> contextProvider;
    public final Provider<BluetoothAdapter> adapterProvider;
    public final Provider<Handler> handlerProvider;
    public final Provider<BluetoothManager> managerProvider;

    public BleDiscovererFactory(Provider<Context> contextProvider, Provider<BluetoothAdapter> adapterProvider,
            Provider<Handler> handlerProvider, Provider<BluetoothManager> managerProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.handlerProvider = handlerProvider;
        this.managerProvider = managerProvider;
    }

    /**
     * Each call pulls each of the four providers once and builds a new discoverer, a new finder
     * and new parser and address-provider objects, so no identifier sources are shared between
     * discoverers.
     */
    @Override
    public BleDiscoverer get() {
        return new BleDiscoverer(this.contextProvider.get(), this.adapterProvider.get(), this.handlerProvider.get(),
                this.managerProvider.get(),
                new IdentifierFinder<>(Arrays.asList(new ManufacturerDataParser(), new DeviceAddressProvider())));
    }
}
