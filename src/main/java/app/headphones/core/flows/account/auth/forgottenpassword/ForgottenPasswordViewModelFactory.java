/*
 * Each get builds a new ForgottenPasswordViewModel with its no-argument constructor. It then sets
 * analytics, the cloud API holder, the navigation bus and the string provider, each value fetched
 * from its provider during that call. The factory holds only providers, so constructing it
 * resolves nothing.
 */
package app.headphones.core.flows.account.auth.forgottenpassword;

import app.analytics.Analytics;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.forgottenpassword.ForgottenPasswordViewModel;

import javax.inject.Provider;

/** Builds the ForgottenPasswordViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class ForgottenPasswordViewModelFactory implements Provider<ForgottenPasswordViewModel> {
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public ForgottenPasswordViewModelFactory(Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public ForgottenPasswordViewModel get() {
        // The view model's dependencies arrive only through the setters below, so it is returned
        // only after all four have run; an instance obtained any other way would lack them.
        ForgottenPasswordViewModel viewModel = new ForgottenPasswordViewModel();
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
