/*
 * Switches the history screen into and out of edit mode on click. Mode 0 acts only when editing is
 * off: it hides the overflow icon, shows the done button, sets the view model's editMode to true
 * and passes the adapter a range starting at 0. Mode 1 does the reverse and acts only when editing
 * is on. Because of the isEditing guard, a second click in the same mode finds the state already
 * changed and returns without touching any view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.connections.HistoryFragment;

import com.priririx.headphones.connections.R;

/**
 * Mode 0 shows the done button and sets edit mode on; mode 1 shows the overflow icon and sets it off.
 */
public final class HistoryEditClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public HistoryEditClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) this.fragment;
                int i = HistoryFragment.defaultPosition;
                // Leaving edit mode does nothing unless editing is currently on.
                if (historyFragment.getViewModel().isEditing()) {
                    TextView doneButton = (TextView) ((HistoryFragment) this.fragment).getCachedView(R.id.doneButton);
                    p.v.c.j.d(doneButton, "doneButton");
                    // 8 is View.GONE and 0 is View.VISIBLE, so the done button and the overflow
                    // icon swap places.
                    doneButton.setVisibility(8);
                    ImageView historyOverflowIcon = (ImageView) ((HistoryFragment) this.fragment).getCachedView(R.id.historyOverflowIcon);
                    p.v.c.j.d(historyOverflowIcon, "historyOverflowIcon");
                    historyOverflowIcon.setVisibility(0);
                    ((HistoryFragment) this.fragment).getViewModel().editMode.m(false);
                    RecyclerView historyConnections = (RecyclerView) ((HistoryFragment) this.fragment).getCachedView(R.id.historyConnections);
                    p.v.c.j.d(historyConnections, "historyConnections");
                    RecyclerView.Adapter adapter = historyConnections.getAdapter();
                    // With no adapter attached the list is not touched, but the visibility and
                    // editMode changes above still stand.
                    if (adapter != null) {
                        p.v.c.j.d(adapter, "it");
                        adapter.g(0, adapter.c());
                        return;
                    }
                    return;
                }
                return;
            case 0:
                HistoryFragment historyFragment2 = (HistoryFragment) this.fragment;
                int i2 = HistoryFragment.defaultPosition;
                // Entering edit mode runs only while editing is off, the mirror of the mode 1
                // guard.
                if (!historyFragment2.getViewModel().isEditing()) {
                    ImageView historyOverflowIcon2 = (ImageView) ((HistoryFragment) this.fragment).getCachedView(R.id.historyOverflowIcon);
                    p.v.c.j.d(historyOverflowIcon2, "historyOverflowIcon");
                    // Hides the overflow icon and shows the done button, the opposite of the mode
                    // 1 swap.
                    historyOverflowIcon2.setVisibility(8);
                    TextView doneButton2 = (TextView) ((HistoryFragment) this.fragment).getCachedView(R.id.doneButton);
                    p.v.c.j.d(doneButton2, "doneButton");
                    doneButton2.setVisibility(0);
                    ((HistoryFragment) this.fragment).getViewModel().editMode.m(true);
                    RecyclerView historyConnections2 = (RecyclerView) ((HistoryFragment) this.fragment).getCachedView(R.id.historyConnections);
                    p.v.c.j.d(historyConnections2, "historyConnections");
                    RecyclerView.Adapter adapter2 = historyConnections2.getAdapter();
                    if (adapter2 != null) {
                        p.v.c.j.d(adapter2, "it");
                        adapter2.g(0, adapter2.c());
                        return;
                    }
                    return;
                }
                return;
            default:
                // Modes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
