package app.feature;

import common.callback.ResultCallback;
import common.error.BleError;

public interface PairingModeFeature extends Feature {

    boolean isInPairingMode();

    void startPairing(ResultCallback<BleError> callback);
}
