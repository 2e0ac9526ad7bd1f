/*
 * Sign-out callback that only stores its connection; DisconnectRunnable reads that connection to
 * disconnect its client with a signed-out message.
 */
package common.api.internal;

import lib.play.services.core.common.support.BaseClient;

public final class SignOutListener implements BaseClient.SignOutCallback {

    /** The connection that this listener belongs to. */
    public final ClientConnection connection;

    // ------------------------------------- Constructors ------------------------------------- //

    public SignOutListener(ClientConnection connection) {
        this.connection = connection;
    }
}
