package common.api.internal;

import android.app.Dialog;

/** Holds a dialog together with its manager. */
public final class ErrorDialogHolder {

    public final ErrorDialogManager owner;
    public final Dialog dialog;

    /**
     * Both references are stored as given. Null is not rejected.
     */
    public ErrorDialogHolder(ErrorDialogManager manager, Dialog dialog) {
        this.owner = manager;
        this.dialog = dialog;
    }
}
