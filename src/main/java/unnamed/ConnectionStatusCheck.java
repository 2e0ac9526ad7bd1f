/*
 * Answers one of two yes/no questions about the captured value, chosen by kind: kind 0 reports
 * whether a ConnectionInfoItemViewModel exists and is connecting, and kind 1 reports the
 * ignore-changes flag of the adapter behind a ConnectionsAdapter.ViewHolder.
 */
package unnamed;

import app.connections.ConnectionInfoItemViewModel;
import app.connections.ConnectionsAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectionStatusCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final int kind;
    public final Object value;

    public ConnectionStatusCheck(int i, Object obj) {
        super(0);
        this.kind = i;
        this.value = obj;
    }

    @Override // p.v.b.Function0
    public final Boolean invoke() {
        int i = this.kind;
        boolean z = true;
        if (i != 0) {
            if (i == 1) {
                return Boolean.valueOf(((ConnectionsAdapter.ViewHolder) this.value).getAdapter().getIgnoreChanges());
            }
            throw null;
        } else if (((ConnectionInfoItemViewModel) this.value) == null || !((ConnectionInfoItemViewModel) this.value).isConnecting()) {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
