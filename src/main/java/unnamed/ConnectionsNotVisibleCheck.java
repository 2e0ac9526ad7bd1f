/*
 * Answers a yes/no question on each call to a, and the mode decides what the held object is. In
 * mode 0 it is a Boolean to negate. In mode 1 it is a ConnectionsFragment whose host supplies two
 * slide views to check.
 */
package unnamed;

import app.connections.ConnectionsFragment;

import com.priririx.headphones.connections.R;
import com.priririx.headphones.connections.customviews.ConnectionsSlideView;

/**
 * Mode 0 negates the captured flag; mode 1 reports whether neither connections slide view is visible.
 */
public final class ConnectionsNotVisibleCheck extends p.v.c.k implements p.v.b.a<Boolean> {
    public final Object fragment;
    public final int mode;

    public ConnectionsNotVisibleCheck(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Boolean a() {
        boolean z = true;
        switch (this.mode) {
            case 0:
                // Mode 0 needs the held object to be a non-null Boolean: true gives false, and
                // false gives true.
                return Boolean.valueOf(!((Boolean) this.fragment).booleanValue());
            case 1:
                // Visibility 0 is View.VISIBLE. If either slide view is visible the result becomes
                // false, so true means both views are invisible or gone.
                if (((ConnectionsSlideView) ((ConnectionsFragment) this.fragment).host.getCachedView(R.id.connectionsSlideView)).getVisibility() == 0 || ((ConnectionsSlideView) ((ConnectionsFragment) this.fragment).host.getCachedView(R.id.connectionsSlideViewCaseConnected)).getVisibility() == 0) {
                    z = false;
                }
                return z;
            default:
                throw null;
        }
    }
}
