/*
 * newInstance stores the position and an image resource in the fragment's arguments. It looks the
 * image up in the map by cmf and stores 0 when the map has no entry. onViewCreated reads that
 * resource back and shows it in quickStartImage.
 */
package app.oobe.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment

/**
 * A page of the quick start guide: the picture of the page for the product's colour (its product code).
 */
class QuickStartFragment : DaggerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quick_start, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = requireArguments().getInt(IMAGE)
        // Resource id 0 is never a valid resource, so a cmf missing from the map leaves the
        // layout's own image in place.
        if (image != 0) view.findViewById<ImageView>(R.id.quickStartImage).setImageResource(image)
    }

    companion object {
        private const val IMAGE = "image"

        fun newInstance(position: Int, images: Map<String, Int>, cmf: String) = QuickStartFragment().apply {
            arguments = bundleOf("position" to position, IMAGE to (images[cmf] ?: 0))
        }
    }
}
