package app.oobe.pairing

import android.view.View
import app.analytics.Analytics
import app.util.AppUtils
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment

class BackClickListener(val fragment: EnablePairingModeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AppUtils.logDefault(Analytics.instance, "productoobe.pairingmode", null, "back", null, null, 26, null)

        fragment.activity?.onBackPressed()
    }
}
