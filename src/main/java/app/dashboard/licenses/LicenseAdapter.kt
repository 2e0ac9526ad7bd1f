/*
 * Lists third-party libraries in a RecyclerView, showing each one's name, author and license name.
 * Each row root gets its click listener once, when its holder is created. That listener looks up
 * the position at click time and calls the supplied onLibraryClicked callback. The holder caches
 * child views by id, so repeated binds skip findViewById.
 */
package app.dashboard.licenses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.aboutlibraries.entity.Library
import com.tortenor.headphones.v2.R

class LicenseAdapter(val libraries: List<Library>, val onLibraryClicked: (Library) -> Unit) : RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder>() {

    override fun getItemCount(): Int {
        return this.libraries.size
    }

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        val library = libraries[position]
        holder.findView<TextView>(com.priririx.headphones.R.id.libraryName)!!.text = library.libraryName
        holder.findView<TextView>(com.priririx.headphones.R.id.libraryAuthor)!!.text = library.author
        // A null license sets null text, which the TextView shows as empty.
        holder.findView<TextView>(com.priririx.headphones.R.id.licenseName)!!.text = library.license?.licenseName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_license, parent, false)
        val holder = LicenseViewHolder(root)

        // One listener per holder, not per bind, is enough because it reads the position when
        // clicked.
        root.setOnClickListener(LicenseClickListener(this, holder))

        return holder

    }

    inner class LicenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Created lazily on the first lookup and keyed by view id.
         */
        private var viewCache: HashMap<Int, View>? = null

        fun <T : View> findView(id: Int): T? {
            if (viewCache == null) {
                viewCache = hashMapOf()
            }

            var rView = viewCache!![id]

            if (rView == null) {
                // A missing id returns null without caching anything, so later lookups try again.
                rView = itemView?.findViewById(id) ?: return null
                viewCache!![id] = rView
            }

            @Suppress("UNCHECKED_CAST")
            return rView as T
        }
    }
}
