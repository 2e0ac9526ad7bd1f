/*
 * Holds a connection and a retry count fixed at construction, so a later run calls handleRetry
 * with that same count.
 */
package common.api.internal;

/** A {@link Runnable} which invokes {@link ClientConnection#handleRetry(int)}. */
public final class RetryRunnable implements Runnable {
    public final ClientConnection connection;
    public final int retryCount;

    public RetryRunnable(ClientConnection connection, int retryCount) {
        this.connection = connection;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        connection.handleRetry(retryCount);
    }
}
