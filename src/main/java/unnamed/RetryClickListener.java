/*
 * Handles the two buttons of the confirmation dialog. Both log a navigation event with the
 * dialog's current title and message values and their own action label, then dismiss the dialog.
 * Only try-again goes on to call refresh on the fragment's Refreshable, and only when one is set.
 */
package unnamed;

import android.view.View;

import app.analytics.Analytics;
import app.dashboard.ConfirmationDialogFragment;
import app.factories.Refreshable;

/**
 * Try-again (mode 0) and cancel (mode 1) buttons of the confirmation dialog.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public RetryClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Analytics analytics = Analytics.Companion.getInstance();
                {
                    // Title and message are whatever the two LiveData objects hold at click time,
                    // which may be null.
                    analytics.trackNavigation((String) ((ConfirmationDialogFragment) this.fragment).getTitleLiveData().getValue(), (String) ((ConfirmationDialogFragment) this.fragment).getMessageLiveData().getValue(), "try-again", null, null);
                    ((ConfirmationDialogFragment) this.fragment).dismissDialog(false, false);
                    // Refresh runs only after the dismissal, and a null Refreshable simply skips
                    // it.
                    Refreshable refreshable = ((ConfirmationDialogFragment) this.fragment).getRefreshable();
                    if (refreshable != null) {
                        refreshable.refresh();
                        return;
                    }
                    return;
                }
            case 1:
                Analytics analytics2 = Analytics.Companion.getInstance();
                {
                    // Cancel logs and dismisses like try-again but never refreshes.
                    analytics2.trackNavigation((String) ((ConfirmationDialogFragment) this.fragment).getTitleLiveData().getValue(), (String) ((ConfirmationDialogFragment) this.fragment).getMessageLiveData().getValue(), "cancel", null, null);
                    ((ConfirmationDialogFragment) this.fragment).dismissDialog(false, false);
                    return;
                }
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
