/*
 * Produces a new SignInViewModel on each get() call. Credentials, user details and the product
 * register are read from their providers and passed to the constructor. Analytics, the cloud API
 * holder, the navigation bus and the string provider are then pushed in through setters. Each call
 * reads every provider again, so whether these objects are shared across view models rests on the
 * providers' scopes, not on this factory.
 */
package app.headphones.core.flows.account.auth.signin;

import app.analytics.Analytics;
import app.auth.credentials.CredentialsProvider;
import app.auth.signin.SignInViewModel;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.cache.provider.UserDetails;
import app.registration.ProductRegister;

import javax.inject.Provider;

/** Builds the SignInViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class SignInViewModelFactory implements Provider<SignInViewModel> {
    /**
     * The three constructor inputs come first, followed by the four providers whose values are set
     * after construction.
     */
    private final Provider<CredentialsProvider> credentialsProviderProvider;
    private final Provider<UserDetails> userDetailsProvider;
    private final Provider<ProductRegister> productRegisterProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public SignInViewModelFactory(Provider<CredentialsProvider> credentialsProviderProvider, Provider<UserDetails> userDetailsProvider, Provider<ProductRegister> productRegisterProvider, Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.credentialsProviderProvider = credentialsProviderProvider;
        this.userDetailsProvider = userDetailsProvider;
        this.productRegisterProvider = productRegisterProvider;
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public SignInViewModel get() {
        SignInViewModel viewModel = new SignInViewModel(credentialsProviderProvider.get(), userDetailsProvider.get(), productRegisterProvider.get());
        // The setters run on the newly built instance before it is returned, so the caller
        // receives a view model with all seven dependencies in place.
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
