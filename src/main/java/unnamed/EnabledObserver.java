/*
 * Forwards an observed enabled flag to an AncNoiseCancellationFragment: kind 0 calls updateAnc
 * with it, and kind 1 calls updatePassthrough with it together with the view model's
 * passthroughLevel value. The flag is null-checked under the label "isEnabled" before unboxing,
 * and any other kind throws a NullPointerException.
 */
package unnamed;

import app.headphones.main.product.settings.anc.AncNoiseCancellationFragment;
import i0.r.Observer;
import p.v.c.Intrinsics;

public final class EnabledObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public EnabledObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // i0.r.Observer
    public final void d(Object t) {
        int i = this.kind;
        if (i == 0) {
            Boolean bool = (Boolean) t;
            AncNoiseCancellationFragment ancNoiseCancellationFragment = (AncNoiseCancellationFragment) this.target;
            Intrinsics.d(bool, "isEnabled");
            boolean booleanValue = bool.booleanValue();
            int flagId = AncNoiseCancellationFragment.FLAG_ID;
            ancNoiseCancellationFragment.updateAnc(booleanValue);
        } else if (i == 1) {
            Boolean bool2 = (Boolean) t;
            AncNoiseCancellationFragment ancNoiseCancellationFragment2 = (AncNoiseCancellationFragment) this.target;
            Intrinsics.d(bool2, "isEnabled");
            boolean booleanValue2 = bool2.booleanValue();
            AncNoiseCancellationFragment ancNoiseCancellationFragment3 = (AncNoiseCancellationFragment) this.target;
            int flagId = AncNoiseCancellationFragment.FLAG_ID;
            // The level is read from passthroughLevel at callback time and not captured, so the
            // update pairs the new flag with whatever level the view model holds at that moment.
            ancNoiseCancellationFragment2.updatePassthrough(booleanValue2, ancNoiseCancellationFragment3.getViewModel().passthroughLevel.d());
        } else {
            throw null;
        }
    }
}
