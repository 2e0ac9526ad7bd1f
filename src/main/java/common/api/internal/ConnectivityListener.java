/*
 * Relays connectivity changes into the manager's handler queue, so they are handled on the
 * handler's thread rather than the caller's.
 */
package common.api.internal;

import android.os.Handler;

/** Forwards connectivity changes to the manager's handler as message 1. */
public final class ConnectivityListener implements ConnectivityMonitor.Listener {
    public final ApiManager manager;

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        Handler handler = manager.handler;
        // The flag is boxed as the message object, so the handler must read it back as a Boolean.
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(isConnected)));
    }

    public ConnectivityListener(ApiManager manager) {
        this.manager = manager;
    }
}
