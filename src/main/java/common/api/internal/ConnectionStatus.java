/*
 * Immutable pair of a connection outcome and an int error code; a null outcome is rejected at
 * construction with a NullPointerException.
 */
package common.api.internal;

import java.util.Objects;

import lib.play.services.core.common.ConnectionOutcome;

public final class ConnectionStatus {
    public final ConnectionOutcome result;
    public final int errorCode;

    public ConnectionStatus(ConnectionOutcome result, int errorCode) {
        Objects.requireNonNull(result, "null reference");
        this.result = result;
        this.errorCode = errorCode;
    }
}
