/*
 * Shows each item in a SoundscapesView inside a row inflated from item_soundscapes, and gives each
 * row's button an ItemClickListener. A click flips the item's isPlaying, calls
 * onItemPlayingStateChanged, then notifyItemChanged, which runs onBindViewHolder again for that
 * row.
 */
package app.factory.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.priririx.headphones.soundscapes.R
import com.priririx.headphones.soundscapes.SoundscapesView

/** Renders a collection of Soundscapes items using a RecyclerView. */
class SoundscapesAdapter(val items: List<SoundscapesItem>, val onItemPlayingStateChanged: (SoundscapesItem) -> Unit) : RecyclerView.Adapter<SoundscapesAdapter.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            findViewById<SoundscapesView>(R.id.soundscapesView).setSoundscapesItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_soundscapes, parent, false)
        val holder = ViewHolder(view)

        // Set once per holder, not per bind; the listener reads the holder's current position on
        // each click, so a recycled row still targets the right item.
        view.findViewById<ImageView>(R.id.soundscapesButton).setOnClickListener(ItemClickListener(this, holder))
        return holder
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
