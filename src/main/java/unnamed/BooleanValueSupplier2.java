/*
 * Supplies a Boolean from the captured value, chosen by kind: kind 0 returns the negation of the
 * captured Boolean, kind 1 returns it unchanged after a non-null check labelled "enabled", and any
 * other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanValueSupplier2 extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object value;

    public BooleanValueSupplier2(int i, Object obj) {
        super(0);
        this.kind = i;
        this.value = obj;
    }

    @Override // p.v.b.Function0
    public final Boolean invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) this.value;
                Intrinsics.checkNotNullExpressionValue(bool, "enabled");
                return Boolean.valueOf(bool.booleanValue());
            }
            throw null;
        } else if (((Boolean) this.value).booleanValue()) {
            return false;
        } else {
            return true;
        }
    }
}
