/*
 * Sets the header image from each emitted SheetNavigationModel, using its image field as a
 * drawable resource id. It holds the fragment directly rather than going through a
 * HeaderStateObserver.
 */
package app.bottomsheet.header

import android.widget.ImageView
import androidx.lifecycle.Observer
import g.a.a.a.sheet.SheetNavigationModel
import com.priririx.headphones.R
import com.priririx.headphones.flows.bottomsheet.header.BottomSheetHeaderFragment

class HeaderImageObserver(private val fragment: BottomSheetHeaderFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val model = value as SheetNavigationModel

        (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView)
                .setImageResource(model.image)
    }
}
