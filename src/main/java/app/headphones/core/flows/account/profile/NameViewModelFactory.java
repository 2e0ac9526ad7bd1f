/*
 * Makes a new NameViewModel on each get(), with user details as its one constructor argument.
 * Analytics, the cloud API holder, the navigation bus and the string provider are then supplied
 * through setters, and the finished object is returned. Nothing is cached between calls: each call
 * asks all five providers for a value.
 */
package app.headphones.core.flows.account.profile;

import app.account.profile.NameViewModel;
import app.analytics.Analytics;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.cache.provider.UserDetails;

import javax.inject.Provider;

/** Builds the NameViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class NameViewModelFactory implements Provider<NameViewModel> {
    /**
     * User details feeds the constructor; the four providers below it feed the setters in get().
     */
    private final Provider<UserDetails> userDetailsProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public NameViewModelFactory(Provider<UserDetails> userDetailsProvider, Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.userDetailsProvider = userDetailsProvider;
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public NameViewModel get() {
        // Construction must come first because the setters are called on this instance.
        NameViewModel viewModel = new NameViewModel(userDetailsProvider.get());
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
