/*
 * Builds a string from captured RpcBleCaseAdvertData by passing a byte array and "." to C1. Kind 0
 * uses a fresh three-byte array of major, minor and patch, and kind 1 uses the advert's data
 * array; any other kind throws a NullPointerException.
 */
package unnamed;

import app.rpc.ble.advert.RpcBleCaseAdvertData;
import p.v.b.Function0;
import p.v.c.Lambda;

public final class DotJoinedStringSupplier extends Lambda implements Function0<String> {
    public final int kind;
    public final Object advertData;

    public DotJoinedStringSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.advertData = obj;
    }

    @Override // p.v.b.Function0
    public final String a() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return g.i.a.c.w.h.C1(((RpcBleCaseAdvertData) this.advertData).data, ".", null, null, 0, null, null, 62);
            }
            throw null;
        }
        // The array order fixes the order of the parts, with major first and patch last.
        byte[] bytes = new byte[3];
        RpcBleCaseAdvertData data = (RpcBleCaseAdvertData) this.advertData;
        bytes[0] = data.major;
        bytes[1] = data.minor;
        bytes[2] = data.patch;
        return g.i.a.c.w.h.C1(bytes, ".", null, null, 0, null, null, 62);
    }
}
