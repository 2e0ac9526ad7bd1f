package unnamed;

import android.view.View;

import app.analytics.Analytics;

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

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Analytics analytics = Analytics.Companion.instance;
                if (analytics != null) {
                    i0.a0.s.q1(analytics, null, "dialog", "primary", null, null, 24, null);
                    p.v.b.a action2 = (p.v.b.a) this.positiveAction;
                    if (action2 != null) {
                        p.o unit = (p.o) action2.a();
                    }
                    ((i0.b.a.d) this.dialog).dismiss();
                    return;
                }
                p.v.c.j.l("instance");
                throw null;
            case 1:
                Analytics analytics2 = Analytics.Companion.instance;
                if (analytics2 != null) {
                    i0.a0.s.q1(analytics2, null, "dialog", "secondary", null, null, 24, null);
                    p.v.b.a action22 = (p.v.b.a) this.negativeAction;
                    if (action22 != null) {
                        p.o unit2 = (p.o) action22.a();
                    }
                    ((i0.b.a.d) this.dialog).dismiss();
                    return;
                }
                p.v.c.j.l("instance");
                throw null;
            default:
                throw null;
        }
    }
}
