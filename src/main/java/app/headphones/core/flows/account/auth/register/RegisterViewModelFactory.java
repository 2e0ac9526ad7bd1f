/*
 * Creates a new RegisterViewModel each time get() is called and asks every stored provider for its
 * value again, so whether dependencies are shared between view models depends on how those
 * providers are scoped. Credentials, device info, external links and the product register go into
 * the constructor. Analytics, the cloud API holder, the navigation bus and the string provider are
 * then applied through setters. The instance is returned only after all four setters have run.
 */
package app.headphones.core.flows.account.auth.register;

import app.analytics.Analytics;
import app.auth.credentials.CredentialsProvider;
import app.auth.register.RegisterViewModel;
import app.cache.binding.ExternalLinks;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.DeviceInfo;
import app.cache.provider.NavigationBus;
import app.cache.provider.StringProvider;
import app.registration.ProductRegister;

import javax.inject.Provider;

/** Builds the RegisterViewModel with its arguments and the base class's injected fields, as Dagger's factories do. */
public final class RegisterViewModelFactory implements Provider<RegisterViewModel> {
    /**
     * The first four providers feed the constructor in this order, and the last four feed the
     * setters in get().
     */
    private final Provider<CredentialsProvider> credentialsProviderProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<ExternalLinks> externalLinksProvider;
    private final Provider<ProductRegister> productRegisterProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<CloudApiHolder> cloudApiHolderProvider;
    private final Provider<NavigationBus> navigationBusProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public RegisterViewModelFactory(Provider<CredentialsProvider> credentialsProviderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<ExternalLinks> externalLinksProvider, Provider<ProductRegister> productRegisterProvider, Provider<Analytics> analyticsProvider, Provider<CloudApiHolder> cloudApiHolderProvider, Provider<NavigationBus> navigationBusProvider, Provider<StringProvider> stringProviderProvider) {
        this.credentialsProviderProvider = credentialsProviderProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.externalLinksProvider = externalLinksProvider;
        this.productRegisterProvider = productRegisterProvider;
        this.analyticsProvider = analyticsProvider;
        this.cloudApiHolderProvider = cloudApiHolderProvider;
        this.navigationBusProvider = navigationBusProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public RegisterViewModel get() {
        // Arguments follow the constructor's parameter order. A new constructor parameter needs a
        // field, a constructor argument in this class and an entry in this call.
        RegisterViewModel viewModel = new RegisterViewModel(credentialsProviderProvider.get(), deviceInfoProvider.get(), externalLinksProvider.get(), productRegisterProvider.get());
        viewModel.setAnalytics(analyticsProvider.get());
        viewModel.setApi(cloudApiHolderProvider.get());
        viewModel.setNavigation(navigationBusProvider.get());
        viewModel.setStringProvider(stringProviderProvider.get());
        return viewModel;
    }
}
