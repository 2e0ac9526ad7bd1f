/*
 * Turns a captured list into a Boolean chosen by kind: kind 0 returns true when the list is empty,
 * and kind 1 checks the list is non-null under the label "products" and returns true when it has
 * at least one element.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyListCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object items;

    public EmptyListCheck(int i, Object obj) {
        super(0);
        this.kind = i;
        this.items = obj;
    }

    @Override // p.v.b.Function0
    public final Boolean invoke() {
        int i = this.kind;
        boolean z = true;
        // The two kinds give opposite answers for the same list: an empty list gives true for kind
        // 0 and false for kind 1.
        if (i != 0) {
            if (i == 1) {
                List list = (List) this.items;
                Intrinsics.checkNotNullExpressionValue(list, "products");
                if (list.isEmpty()) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            throw null;
        } else if (((List) this.items).isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
