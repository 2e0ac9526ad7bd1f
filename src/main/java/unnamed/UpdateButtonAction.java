/*
 * Zero-argument action over a TransferStateObserver's fragment. Mode 0 simulates a tap on the
 * fragment's update button, and mode 1 triggers back navigation in its activity. Both modes return
 * Unit.INSTANCE.
 */
package unnamed;

import android.widget.Button;

import androidx.activity.ComponentActivity;

import app.softwareupdate.available.ui.TransferStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.priririx.headphones.R;

/**
 * Mode 0 clicks the update button; mode 1 goes back.
 */
public final class UpdateButtonAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object fragment;
    public final int mode;

    public UpdateButtonAction(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            // requireView throws IllegalStateException when the fragment has no view, so mode 0
            // must run only while the view exists. performClick then runs the button's own click
            // listener.
            case 0:
                ((Button) ((TransferStateObserver) this.fragment).getFragment().requireView().findViewById(R.id.updateButton)).performClick();
                break;
            case 1:
                ComponentActivity activity = ((TransferStateObserver) this.fragment).getFragment().getActivity();
                // A fragment that is not attached to an activity returns null here, and the back
                // press is skipped.
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            default:
                // Modes other than 0 and 1 throw NullPointerException before Unit is returned.
                throw null;
        }
        return Unit.INSTANCE;
    }
}
