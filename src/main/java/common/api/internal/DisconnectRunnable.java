package common.api.internal;

import lib.play.services.core.common.api.ApiDefinition;

/** A {@link Runnable} which disconnects the client of a signed-out {@link ClientConnection}. */
public final class DisconnectRunnable implements Runnable {
    public final SignOutListener listener;

    public DisconnectRunnable(SignOutListener listener) {
        this.listener = listener;
    }

    // ---------------------------------- Runnable Overrides ---------------------------------- //

    @Override
    public final void run() {
        ApiDefinition.Client apiClient = this.listener.connection.client;
        // The reason names the client's runtime class, e.g. "FooClient disconnecting because it
        // was signed out."
        apiClient.disconnect(apiClient.getClass().getName() +
                " disconnecting because it was signed out.");
    }
}
