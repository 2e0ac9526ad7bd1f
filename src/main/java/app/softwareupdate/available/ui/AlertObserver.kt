/*
 * Mirrors an alert flag onto the update screen, switching the alert text, the update button and
 * any open alert dialog together each time the flag changes.
 */
package app.softwareupdate.available.ui

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util.visibleIfDefault
import com.priririx.headphones.R
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment

internal class AlertObserver(private val fragment: SoftwareUpdateAvailableFragment) : Observer<Boolean> {

    override fun onChanged(hasAlert: Boolean) {
        fragment.requireView().findViewById<TextView>(R.id.alertText).visibleIfDefault { hasAlert }
        fragment.requireView().findViewById<Button>(R.id.updateButton).isEnabled = !hasAlert
        // A dialog still open when the alert clears is dismissed; when the alert is raised, an
        // open dialog is left alone.
        fragment.alertDialog?.also {
            if (!hasAlert) it.dismiss()
        }
    }
}
