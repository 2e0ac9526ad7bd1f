/*
 * Builds an AnalyticsViewModel from Preferences and Analytics, each taken from its provider at
 * get() time. Preferences comes first in both the constructor and the call, matching the view
 * model's parameter order, and a new view model is made on each call.
 */
package data.sync;

import app.core.viewmodel.Preferences;
import app.analytics.Analytics;
import javax.inject.Provider;
import app.headphones.core.flows.oobe.analytics.AnalyticsViewModel;

public final class SyncFactory implements Provider {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Preferences> settingsProvider;

    public SyncFactory(Provider<Preferences> settingsProvider, Provider<Analytics> analyticsProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new AnalyticsViewModel(this.settingsProvider.get(), this.analyticsProvider.get());
    }
}
