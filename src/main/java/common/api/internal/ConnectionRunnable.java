/*
 * Lets a handler or executor run handleConnection later on one stored connection; it keeps no
 * other state.
 */
package common.api.internal;

/** A {@link Runnable} which invokes {@link ClientConnection#handleConnection()} */
public final class ConnectionRunnable implements Runnable {
    public final ClientConnection connection;

    public ConnectionRunnable(ClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        connection.handleConnection();
    }
}
