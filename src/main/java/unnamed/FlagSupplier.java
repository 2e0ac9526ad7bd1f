/*
 * Returns the captured flag as a Boolean, chosen by kind: kinds 0 and 1 return it unchanged, kinds
 * 2, 3 and 4 return its negation, and any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final boolean flag;

    public FlagSupplier(int i, boolean z) {
        super(0);
        this.kind = i;
        this.flag = z;
    }

    @Override // p.v.b.Function0
    public final Boolean invoke() {
        // With the flag true, kinds 0 and 1 give true and kinds 2 to 4 give false.
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            return Boolean.valueOf(!this.flag);
                        }
                        throw null;
                    }
                    return Boolean.valueOf(!this.flag);
                }
                return Boolean.valueOf(!this.flag);
            }
            return Boolean.valueOf(this.flag);
        }
        return Boolean.valueOf(this.flag);
    }
}
