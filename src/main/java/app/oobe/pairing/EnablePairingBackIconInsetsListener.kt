/*
 * Moves the pairing screen's back icon below the system bars by setting its top margin to the top
 * window inset whenever insets are applied.
 */
package app.oobe.pairing

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment

class EnablePairingBackIconInsetsListener(val fragment: EnablePairingModeFragment) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val backIcon = fragment.requireView().findViewById<ImageView>(R.id.enablePairingBackIcon)
        // If the params carry no margins, the icon stays as it is and the insets pass on
        // unchanged.
        val backIconParams = backIcon.layoutParams as? ViewGroup.MarginLayoutParams
                ?: return insets
        backIconParams.topMargin = insets.systemWindowInsetTop
        // Assigning the params back makes the view lay out again with the new margin.
        fragment.requireView().findViewById<ImageView>(R.id.enablePairingBackIcon).layoutParams = backIconParams

        return insets
    }
}
