/*
 * Reacts to switch changes on the noise cancellation screen, where kind 0 handles the ANC switch
 * and kind 1 the voice passthrough switch. Each kind first logs an analytics event under
 * "productsettings.noisecancellation" with the label "anc" or "vpt" and the checked state passed
 * through I1. It then updates the fragment's views and the view model's enabled state. A missing
 * Analytics instance throws before anything is updated, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.device.anc.AncLevel;
import app.analytics.Analytics;
import app.headphones.main.product.settings.anc.AncNoiseCancellationFragment;
import p.v.c.Intrinsics;

public final class NoiseCancellationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public NoiseCancellationToggleListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        if (i == 0) {
            Analytics analytics = Analytics.Companion.instance;
            if (analytics != null) {
                i0.a0.s.q1(analytics, "productsettings.noisecancellation", "anc", i0.a0.s.I1(z), null, null, 24, null);
                // Turning ANC on is only applied while the view model's ancMode value is 1; with
                // any other or a null mode it returns after logging, so neither the view nor the
                // view model changes. Turning it off always applies.
                if (z) {
                    AncNoiseCancellationFragment ancNoiseCancellationFragment = (AncNoiseCancellationFragment) this.target;
                    int flagId = AncNoiseCancellationFragment.FLAG_ID;
                    Integer mode = ancNoiseCancellationFragment.getViewModel().ancMode.d();
                    AncLevel ancLevel = AncLevel.OFF;
                    if (mode == null || mode.intValue() != 1) {
                        return;
                    }
                }
                int flagId = AncNoiseCancellationFragment.FLAG_ID;
                ((AncNoiseCancellationFragment) this.target).updateAnc(z);
                ((AncNoiseCancellationFragment) this.target).getViewModel().setAncEnabled(z);
                return;
            }
            Intrinsics.l("instance");
            throw null;
        } else if (i == 1) {
            Analytics analytics2 = Analytics.Companion.instance;
            if (analytics2 != null) {
                i0.a0.s.q1(analytics2, "productsettings.noisecancellation", "vpt", i0.a0.s.I1(z), null, null, 24, null);
                // Passthrough has no mode check: the view is refreshed with the current
                // passthroughLevel value, and the view model's enabled state is set for either
                // checked state.
                int flagId = AncNoiseCancellationFragment.FLAG_ID;
                ((AncNoiseCancellationFragment) this.target).updatePassthrough(z, ((AncNoiseCancellationFragment) this.target).getViewModel().passthroughLevel.d());
                ((AncNoiseCancellationFragment) this.target).getViewModel().setPassthroughEnabled(z);
                return;
            }
            Intrinsics.l("instance");
            throw null;
        } else {
            throw null;
        }
    }
}
