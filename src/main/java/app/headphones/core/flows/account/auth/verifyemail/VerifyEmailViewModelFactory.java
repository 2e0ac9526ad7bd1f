/*
 * Assembles a VerifyEmailViewModel on every get(). User details and the deep link handler are its
 * constructor arguments, and analytics, the cloud API holder, the navigation bus and the string
 * provider are assigned afterwards through setters. No instance is cached: each call constructs a
 * new object and requests every dependency from its provider again.
 */
package app.headphones.core.flows.account.auth.verifyemail;

import app.analytics.Analytics;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.cache.provider.UserDetails;
import app.factory.push.DeepLinkHandler;
import app.flows.account.verifyemail.VerifyEmailViewModel;

import javax.inject.Provider;

/** Builds the VerifyEmailViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class VerifyEmailViewModelFactory implements Provider<VerifyEmailViewModel> {
    /**
     * Only the first two providers reach the constructor; the remaining four serve the setters.
     */
    private final Provider<UserDetails> userDetailsProvider;
    private final Provider<DeepLinkHandler> deepLinkHandlerProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public VerifyEmailViewModelFactory(Provider<UserDetails> userDetailsProvider, Provider<DeepLinkHandler> deepLinkHandlerProvider, Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.userDetailsProvider = userDetailsProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public VerifyEmailViewModel get() {
        VerifyEmailViewModel viewModel = new VerifyEmailViewModel(userDetailsProvider.get(), deepLinkHandlerProvider.get());
        // These four setter calls match those in the other account-flow factories, and the view
        // model is handed out only after all of them have been applied.
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
