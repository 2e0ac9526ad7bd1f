/*
 * Returns the captured value cast to h0_2, and kinds 0 and 1 behave the same way. Any other kind
 * throws a NullPointerException, and a value of another type fails with a ClassCastException.
 */
package unnamed;

import p.a.a.a.v0.b.h0_2;
import p.v.b.Function0;
import p.v.c.Lambda;

public final class ValueSupplier extends Lambda implements Function0<h0_2> {
    public final int kind;
    public final Object value;

    public ValueSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.value = obj;
    }

    @Override // p.v.b.Function0
    public final h0_2 a() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return (h0_2) this.value;
            }
            throw null;
        }
        return (h0_2) this.value;
    }
}
