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
                Analytics analytics = Analytics.Companion.instance;
                if (analytics != null) {
                    i0.a0.s.q1(analytics, (String) ((ConfirmationDialogFragment) this.fragment).titleLiveData.getValue(), (String) ((ConfirmationDialogFragment) this.fragment).messageLiveData.getValue(), "try-again", null, null, 24, null);
                    ((ConfirmationDialogFragment) this.fragment).dismissDialog(false, false);
                    Refreshable refreshable = ((ConfirmationDialogFragment) this.fragment).refreshable;
                    if (refreshable != null) {
                        refreshable.refresh();
                        return;
                    }
                    return;
                }
                p.v.c.j.l("instance");
                throw null;
            case 1:
                Analytics analytics2 = Analytics.Companion.instance;
                if (analytics2 != null) {
                    i0.a0.s.q1(analytics2, (String) ((ConfirmationDialogFragment) this.fragment).titleLiveData.getValue(), (String) ((ConfirmationDialogFragment) this.fragment).messageLiveData.getValue(), "cancel", null, null, 24, null);
                    ((ConfirmationDialogFragment) this.fragment).dismissDialog(false, false);
                    return;
                }
                p.v.c.j.l("instance");
                throw null;
            default:
                throw null;
        }
    }
}
