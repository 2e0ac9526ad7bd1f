package unnamed;

import android.widget.Button;

import androidx.activity.ComponentActivity;

import app.softwareupdate.available.ui.TransferStateObserver;

import com.priririx.headphones.R;

/**
 * Mode 0 clicks the update button; mode 1 goes back.
 */
public final class UpdateButtonAction extends p.v.c.k implements p.v.b.a<p.o> {
    public final Object fragment;
    public final int mode;

    public UpdateButtonAction(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final p.o a() {
        switch (this.mode) {
            case 0:
                ((Button) ((TransferStateObserver) this.fragment).fragment.getCachedView(R.id.updateButton)).performClick();
                break;
            case 1:
                ComponentActivity activity = ((TransferStateObserver) this.fragment).fragment.q();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            default:
                throw null;
        }
        return p.o.a;
    }
}
