/*
 * Each get() builds a new ProfileViewModel from user details, the product register and the added
 * product store, passed to the constructor in that order. After construction, analytics, the cloud
 * API holder, the navigation bus and the string provider are attached through setters, and only
 * then is the view model returned. Every call reads all seven providers again, so any sharing of
 * these objects between view models is decided by the providers' scoping.
 */
package app.headphones.core.flows.account.profile;

import addedproducts.AddedProductStore;
import app.account.profile.ProfileViewModel;
import app.analytics.Analytics;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.cache.provider.UserDetails;
import app.registration.ProductRegister;

import javax.inject.Provider;

/** Builds the ProfileViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class ProfileViewModelFactory implements Provider<ProfileViewModel> {
    /**
     * The first three providers are constructor inputs, and the last four are for the setters.
     */
    private final Provider<UserDetails> userDetailsProvider;
    private final Provider<ProductRegister> productRegisterProvider;
    private final Provider<AddedProductStore> addedProductStoreProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public ProfileViewModelFactory(Provider<UserDetails> userDetailsProvider, Provider<ProductRegister> productRegisterProvider, Provider<AddedProductStore> addedProductStoreProvider, Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.userDetailsProvider = userDetailsProvider;
        this.productRegisterProvider = productRegisterProvider;
        this.addedProductStoreProvider = addedProductStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public ProfileViewModel get() {
        // Argument order follows ProfileViewModel's constructor: user details, then the product
        // register, then the added product store.
        ProfileViewModel viewModel = new ProfileViewModel(userDetailsProvider.get(), productRegisterProvider.get(), addedProductStoreProvider.get());
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
