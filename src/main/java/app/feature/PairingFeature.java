package app.feature;

import common.callback.ResultCallback;
import common.error.BleError;

public interface PairingFeature extends Feature {

    void onPairingStarted(ResultCallback<BleError> callback);

    void onPairingRejected(ResultCallback<BleError> callback);

    void onPairingConfirmed(ResultCallback<BleError> callback);
}
