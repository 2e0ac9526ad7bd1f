package app.factory.media

import android.view.View

/** Listen for presses on an item's button and update the corresponding item's playing state. */
class ItemClickListener(val adapter: SoundscapesAdapter, val holder: SoundscapesAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is -1 while the holder is unbound or its item is being removed, so the
        // click is ignored.
        val index = holder.bindingAdapterPosition.takeIf { it != -1 } ?: return
        val selection = adapter.items[index]
        selection.isPlaying = !selection.isPlaying // Update the selected item state
        adapter.onItemPlayingStateChanged(selection)
        adapter.notifyItemChanged(index)
    }
}
