/*
 * Builds a new DeepLinkHandlerImpl on each get from the UserDetails its provider returns at that
 * moment. Nothing is cached, so separate calls yield separate handlers.
 */
package app.headphones.core.di.module;

import app.cache.provider.UserDetails;
import app.factory.push.DeepLinkHandler;
import app.factory.push.DeepLinkHandlerImpl;

import javax.inject.Provider;

public final class DeepLinkHandlerFactory implements Provider<DeepLinkHandler> {
    public final Provider<UserDetails> userDetailsProvider;

    public DeepLinkHandlerFactory(Provider<UserDetails> userDetailsProvider) {
        this.userDetailsProvider = userDetailsProvider;
    }

    @Override
    public DeepLinkHandler get() {
        return new DeepLinkHandlerImpl(this.userDetailsProvider.get());
    }
}
