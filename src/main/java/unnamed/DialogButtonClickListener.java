package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;

/**
 * Primary (mode 0) and secondary (mode 1) dialog buttons: logs the click, runs the action if any and dismisses the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final boolean cancelable;
    public final Object dialog;
    public final int messageRes;
    public final Object negativeAction;
    public final Object positiveAction;
    public final int mode;
    public final int titleRes;

    public DialogButtonClickListener(int mode, int titleRes, int messageRes, Object dialog, Object positiveAction, Object negativeAction, boolean cancelable) {
        this.mode = mode;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.dialog = dialog;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.cancelable = cancelable;
    }

    /**
     * The click is logged first, then the action runs, and the dialog is dismissed last. If the
     * action throws, the dialog stays open.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Analytics.instance throws while no one has set it, as the lateinit it is
                Analytics analytics = Analytics.Companion.getInstance();
                analytics.trackNavigation(null, "dialog", "primary", null, null);
                Function0<?> action2 = (Function0<?>) this.positiveAction;
                // The action may be null. In that case the click is only logged and the dialog
                // dismissed.
                if (action2 != null) {
                    action2.invoke();
                }
                ((AlertDialog) this.dialog).dismiss();
                return;
            case 1:
                // Analytics.instance throws while no one has set it, as the lateinit it is
                Analytics analytics2 = Analytics.Companion.getInstance();
                analytics2.trackNavigation(null, "dialog", "secondary", null, null);
                Function0<?> action22 = (Function0<?>) this.negativeAction;
                if (action22 != null) {
                    action22.invoke();
                }
                ((AlertDialog) this.dialog).dismiss();
                return;
            default:
                // Unlike the other listeners, an unknown mode fails with the mode in the message.
                throw new IllegalStateException("mode " + this.mode);
        }
    }
}
