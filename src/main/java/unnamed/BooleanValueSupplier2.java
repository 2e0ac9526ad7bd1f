package unnamed;

import p.v.b.Function0;
import p.v.c.Intrinsics;
import p.v.c.Lambda;

public final class BooleanValueSupplier2 extends Lambda implements Function0<Boolean> {
    public final int kind;
    public final Object value;

    public BooleanValueSupplier2(int i, Object obj) {
        super(0);
        this.kind = i;
        this.value = obj;
    }

    @Override // p.v.b.Function0
    public final Boolean a() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) this.value;
                Intrinsics.d(bool, "enabled");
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
