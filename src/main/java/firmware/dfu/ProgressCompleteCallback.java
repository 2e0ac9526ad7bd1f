package firmware.dfu;

import common.callback.ResultCallback;

/**
 * Callback that is used on completion of all the chunks for a firmware file
 */
public class ProgressCompleteCallback extends ResultCallback<Integer> {
    public final FirmwareUpdateApplication app;

    public ProgressCompleteCallback(FirmwareUpdateApplication app) {
        this.app = app;
    }

    @Override
    public void onResult(Integer status) {
        app.progressListener.onResult(100);
        app.completionListener.onResult(null);
    }
}
