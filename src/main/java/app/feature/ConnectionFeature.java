package app.feature;

import common.callback.ResultCallback;
import common.error.BleError;

public interface ConnectionFeature extends Feature {

    boolean isConnected();

    void disconnect(ResultCallback<BleError> callback);
}
