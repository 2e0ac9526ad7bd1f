/*
 * Handles a back tap by logging a back analytics event, then pressing back on the hosting
 * activity; a fragment without an activity only logs.
 */
package app.oobe.pairing

import android.view.View
import app.analytics.Analytics
import app.util.logDefault
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment

class BackClickListener(val fragment: EnablePairingModeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics.instance.logDefault("productoobe.pairingmode", action = "back")

        fragment.activity?.onBackPressed()
    }
}
