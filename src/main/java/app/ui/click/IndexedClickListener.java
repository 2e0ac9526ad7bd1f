package app.ui.click;

import android.view.View;

/** The click listener of a binding's views: hands the click, with the view's index, to the binding. */
public final class IndexedClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int index;

    public IndexedClickListener(ItemClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The callback gets the index fixed at construction, so one callback can serve every view
        // of a binding.
        callback.onItemClick(index, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int index, View view);
    }
}
