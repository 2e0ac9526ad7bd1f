/*
 * Tests a captured ConnectionState against CONNECTED, with kind choosing the polarity. Kinds 0, 2
 * and 4 return true only when the state is CONNECTED, and kinds 1 and 3 return true for any other
 * state. Any other kind throws a NullPointerException.
 */
package unnamed;

import app.dashboard.ConnectionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectionStateCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object state;

    public ConnectionStateCheck(int i, Object obj) {
        super(0);
        this.kind = i;
        this.state = obj;
    }

    @Override // p.v.b.Function0
    public final Boolean invoke() {
        // Comparisons use reference equality against the enum constant, so a null state never
        // matches: null gives false for kinds 0, 2 and 4 and true for kinds 1 and 3.
        ConnectionState connectionState = ConnectionState.CONNECTED;
        boolean z = true;
        int i = this.kind;
        boolean z2 = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            if (((ConnectionState) this.state) == connectionState) {
                                z2 = true;
                            }
                            return Boolean.valueOf(z2);
                        }
                        throw null;
                    } else if (((ConnectionState) this.state) != connectionState) {
                        z2 = true;
                    }
                    return Boolean.valueOf(z2);
                } else if (((ConnectionState) this.state) == connectionState) {
                    z2 = true;
                }
                return Boolean.valueOf(z2);
            } else if (((ConnectionState) this.state) != connectionState) {
                z2 = true;
            }
            return Boolean.valueOf(z2);
        }
        if (((ConnectionState) this.state) != connectionState) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
