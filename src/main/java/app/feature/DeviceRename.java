package app.feature;

import common.callback.ResultCallback;
import common.error.BleError;

public interface DeviceRename extends Feature {

    boolean isValidName(String name);

    void rename(String name, ResultCallback<BleError> callback);
}
