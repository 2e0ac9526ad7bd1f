/*
 * Builds a new NearbyProductListViewModel on each get() from the device manager and the
 * preferences, both fetched from their providers at that moment. No setters follow, and nothing is
 * cached.
 */
package app.headphones.core.flows.dashboard.addproduct.nearby;

import app.core.viewmodel.Preferences;
import app.device.DeviceManager;
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListViewModel;

import javax.inject.Provider;

public final class NearbyProductListViewModelFactory implements Provider<NearbyProductListViewModel> {
    public final Provider<DeviceManager> deviceManagerProvider;
    public final Provider<Preferences> sharedPrefProvider;

    public NearbyProductListViewModelFactory(Provider<DeviceManager> deviceManagerProvider, Provider<Preferences> sharedPrefProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public NearbyProductListViewModel get() {
        // The device manager comes first in the constructor, then the preferences.
        return new NearbyProductListViewModel(this.deviceManagerProvider.get(), this.sharedPrefProvider.get());
    }
}
