package app.productsettings.about

import android.view.View
import app.analytics.Analytics
import com.priririx.headphones.flows.productsettings.about.AboutFragment
import app.util.s

class AboutBackClickListener(private val fragment: AboutFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        //Analytics
        s.q1(Analytics.instance, "productsettings.about", null, "back", null, null, 26, null)

        fragment.activity?.onBackPressed()
    }
}
