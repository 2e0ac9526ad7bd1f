package app.dashboard.licenses

import android.app.AlertDialog
import android.text.Html
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.priririx.headphones.R
import com.priririx.headphones.flows.dashboard.licenses.LicensesFragment

import app.analytics.Analytics
import app.util.hideDefault
import app.util.show
import app.util.trackNavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import m0.a.l0_2

class LicensesLoader(val fragment: LicensesFragment) {


    suspend fun setupLicenses(scope: CoroutineScope) {

        val libraries = (scope.async(l0_2.c) {
            val context = fragment.context
            context?.let { c ->
                val resources = R.string::class.java
                val ids = resources.fields.map { f -> f.name }.toTypedArray()

                val builder = g.k.a.a(c, *ids)
                builder.i(c, emptyArray(), emptyArray(), true, true, true)
            }
        }.await()) as ArrayList<g.k.a.e.a>?

        if(libraries != null) {
            fragment.requireView().findViewById<TextView>(R.id.legalTitle).show()
            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.licensesList)
            rv.show()

            rv.adapter = LicenseAdapter(libraries) { clickedLib ->
                Analytics.instance.trackNavigation("licenses", sourcetag = "library") { it.sourcetag = clickedLib.h }
                fragment.context?.let { c ->
                    clickedLib.n?.e?.let { htmlSpan ->
                        val span = Html.fromHtml(htmlSpan, 0)
                        if(!span.isBlank()) {
                            AlertDialog.Builder(c, com.tortenor.headphones.v2.R.style.AlertDialogThemeWhite)
                                    .setMessage(span)
                                    .setPositiveButton(com.tortenor.headphones.v2.R.string.RES_001_04, null)
                                    .show()
                        }
                    }
                }
            }

            rv.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
            fragment.requireView().findViewById<LottieAnimationView>(R.id.licensesLoadingView).hideDefault()
        }
    }
}
