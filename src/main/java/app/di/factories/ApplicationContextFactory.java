/*
 * Turns the injected Application into a Context by returning its getApplicationContext(), and asks
 * the provider for the Application again on each call.
 */
package app.di.factories;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Provider<Context> {
    public final Provider<Application> applicationProvider;

    public ApplicationContextFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        return this.applicationProvider.get().getApplicationContext();
    }
}
