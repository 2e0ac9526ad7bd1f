/*
 * Computes a Boolean on each call to a. Mode 0 returns the held Boolean, and mode 1 reads two
 * slide views on the fragment held by a CaseConnectedObserver. The held object's type must match
 * the mode, or the cast fails.
 */
package unnamed;

import app.connections.CaseConnectedObserver;

import com.priririx.headphones.connections.R;
import com.priririx.headphones.connections.customviews.ConnectionsSlideView;

/**
 * Mode 0 reports whether a case is connected; mode 1 reports whether neither connections slide view is visible.
 */
public final class ConnectionsVisibleCheck extends p.v.c.k implements p.v.b.a<Boolean> {
    public final Object source;
    public final int mode;

    public ConnectionsVisibleCheck(int mode, Object source) {
        super(0);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Boolean a() {
        boolean z = true;
        switch (this.mode) {
            case 0:
                Boolean hasConnectedCase = (Boolean) this.source;
                p.v.c.j.d(hasConnectedCase, "hasConnectedCase");
                // The held Boolean is returned as it is, so its value is fixed when this object is
                // built.
                return hasConnectedCase;
            case 1:
                // Either view at visibility 0 (View.VISIBLE) makes the result false. For example,
                // one view GONE and one VISIBLE gives false, and both GONE gives true.
                if (((ConnectionsSlideView) ((CaseConnectedObserver) this.source).fragment.getCachedView(R.id.connectionsSlideView)).getVisibility() == 0 || ((ConnectionsSlideView) ((CaseConnectedObserver) this.source).fragment.getCachedView(R.id.connectionsSlideViewCaseConnected)).getVisibility() == 0) {
                    z = false;
                }
                return z;
            default:
                throw null;
        }
    }
}
