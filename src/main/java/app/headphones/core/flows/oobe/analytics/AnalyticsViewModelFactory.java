package app.headphones.core.flows.oobe.analytics;

import app.core.viewmodel.Preferences;
import app.analytics.Analytics;
import javax.inject.Provider;

public final class AnalyticsViewModelFactory implements Provider {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Preferences> settingsProvider;

    public AnalyticsViewModelFactory(Provider<Preferences> settingsProvider, Provider<Analytics> analyticsProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AnalyticsViewModel(this.settingsProvider.get(), this.analyticsProvider.get());
    }
}
