/*
 * Routes each observed value to one of two handlers on a noise-cancellation fragment, picked by
 * the kind set at construction. Kind 0 passes the value to updatePassthrough, together with the
 * view model's current passthrough flag; kind 1 turns the value into an on/off flag for updateAnc.
 */
package unnamed;

import app.device.anc.AncLevel;
import app.headphones.main.product.settings.anc.AncNoiseCancellationFragment;
import i0.r.Observer;
import p.v.c.Intrinsics;

public final class ProfileObserver<T> implements Observer {
    /**
     * Selects the branch in d; for kinds 0 and 1 the target must be an
     * AncNoiseCancellationFragment, or the cast fails.
     */
    public final int kind;
    public final Object target;

    public ProfileObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // i0.r.Observer
    public final void d(Object t) {
        int i = this.kind;
        if (i == 0) {
            Integer num = (Integer) t;
            AncNoiseCancellationFragment ancNoiseCancellationFragment = (AncNoiseCancellationFragment) this.target;
            int flagId = AncNoiseCancellationFragment.FLAG_ID;
            boolean passthroughOn = Intrinsics.a((Boolean) ancNoiseCancellationFragment.getViewModel().passthroughEnabled.d(), Boolean.TRUE);
            ancNoiseCancellationFragment.updatePassthrough(passthroughOn, num);
        } else if (i == 1) {
            boolean z = true;
            Integer num = (Integer) t;
            AncNoiseCancellationFragment ancNoiseCancellationFragment = (AncNoiseCancellationFragment) this.target;
            AncLevel ancLevel = AncLevel.OFF;
            // Only a value of 1 gives false; null, 0 or 2 all give true.
            boolean enabled = num != null && num.intValue() == 1 ? false : z;
            int flagId = AncNoiseCancellationFragment.FLAG_ID;
            ancNoiseCancellationFragment.updateAnc(enabled);
        } else {
            throw null;
        }
    }
}
