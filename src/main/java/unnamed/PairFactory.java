/*
 * Builds a new g.h.a.b on each call from the same two parts in opposite order: primary passes an
 * a_2 and then a b, and secondary passes a b and then an a_2.
 */
package unnamed;

import p.v.b.Function0;
import p.v.c.Lambda;

public final class PairFactory extends Lambda implements Function0<g.h.a.b> {
    public static final PairFactory primary = new PairFactory(0);
    public static final PairFactory secondary = new PairFactory(1);
    public final int kind;

    public PairFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override // p.v.b.Function0
    public final g.h.a.b a() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return new g.h.a.b(new g.h.a.a.b(), new g.h.a.a.a_2());
            }
            throw null;
        }
        return new g.h.a.b(new g.h.a.a.a_2(), new g.h.a.a.b());
    }
}
