/*
 * Forwards a row click to the adapter's callback, passing the library at the holder's current
 * adapter position.
 */
package app.dashboard.licenses

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LicenseClickListener(private val adapter: LicenseAdapter, private val holder: LicenseAdapter.LicenseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val pos = holder.adapterPosition
        // Clicks on a holder that has no adapter position are dropped.
        if (pos == RecyclerView.NO_POSITION) {
            return
        }

        val library = adapter.libraries[pos]

        adapter.onLibraryClicked(library)
    }
}
