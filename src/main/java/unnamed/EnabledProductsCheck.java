/*
 * Computes a Boolean from a captured enabled flag, chosen by kind: kind 0 returns its negation,
 * and kind 1 returns it only when the HistoryFragment reached through the captured
 * OverflowEnabledObserver has a non-empty connections list, and false otherwise.
 */
package unnamed;

import java.util.List;

import app.connections.HistoryFragment;
import app.connections.OverflowEnabledObserver;
import p.v.b.Function0;
import p.v.c.Intrinsics;
import p.v.c.Lambda;

public final class EnabledProductsCheck extends Lambda implements Function0<Boolean> {
    public final int kind;
    public final Object observer;
    public final Object enabled;

    public EnabledProductsCheck(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.observer = obj;
        this.enabled = obj2;
    }

    @Override // p.v.b.Function0
    public final Boolean a() {
        int i = this.kind;
        boolean z = true;
        if (i != 0) {
            if (i == 1) {
                HistoryFragment historyFragment = ((OverflowEnabledObserver) this.observer).fragment;
                int flagId = HistoryFragment.FLAG_ID;
                List list = (List) historyFragment.getConnectionsViewModel().connections.d();
                // A null or empty list short-circuits to false without reading enabled, so the
                // flag's non-null check only runs when connections exist; for example, two
                // connections with enabled true give true.
                if (list == null || list.isEmpty()) {
                    z = false;
                }
                if (z) {
                    Boolean bool = (Boolean) this.enabled;
                    Intrinsics.d(bool, "enabled");
                    z = bool.booleanValue();
                }
                return Boolean.valueOf(z);
            }
            throw null;
        } else if (((Boolean) this.enabled).booleanValue()) {
            return false;
        } else {
            return true;
        }
    }
}
