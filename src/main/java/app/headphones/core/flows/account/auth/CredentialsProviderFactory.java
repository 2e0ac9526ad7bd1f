/*
 * Each get creates a new CredentialsProviderImpl with the Analytics instance its provider returns
 * at that call. The factory keeps only the provider, so nothing is resolved at construction.
 */
package app.headphones.core.flows.account.auth;

import app.analytics.Analytics;
import app.auth.credentials.CredentialsProvider;
import app.auth.credentials.CredentialsProviderImpl;

import javax.inject.Provider;

/** Builds the Smart Lock credentials provider, as Dagger's factories do. */
public final class CredentialsProviderFactory implements Provider<CredentialsProvider> {
    private final Provider<Analytics> analyticsProvider;

    public CredentialsProviderFactory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CredentialsProvider get() {
        return new CredentialsProviderImpl(analyticsProvider.get());
    }
}
