/*
 * Builds the licenses list off the main thread and then displays it. setupLicenses gathers library
 * metadata on the IO dispatcher and awaits it in the caller's coroutine. It then reveals the title
 * and list, attaches a LicenseAdapter whose click callback logs analytics and shows the license
 * text in a dialog, and hides the loading animation. Because views are touched after the await,
 * the scope must resume on the main thread. If the fragment has no context when the IO work runs,
 * the result is null and the screen is left unchanged.
 */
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

import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LicensesLoader(val fragment: LicensesFragment) {


    suspend fun setupLicenses(scope: CoroutineScope) {

        val libraries = (scope.async(Dispatchers.IO) {
            val context = fragment.context
            context?.let { c ->
                val resources = R.string::class.java
                // Collects the names of all R.string fields through reflection and hands them to
                // Libs.
                val ids = resources.fields.map { f -> f.name }.toTypedArray()

                val builder = Libs(c, ids)
                builder.prepareLibraries(c, emptyArray(), emptyArray(), true, true, true)
            }
        }.await()) as ArrayList<Library>?

        if(libraries != null) {
            fragment.requireView().findViewById<TextView>(R.id.legalTitle).show()
            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.licensesList)
            rv.show()

            rv.adapter = LicenseAdapter(libraries) { clickedLib ->
                Analytics.instance.trackNavigation("licenses", sourcetag = "library") { it.sourcetag = clickedLib.libraryName }
                // Reads the context at click time, so no dialog appears if the fragment is
                // detached.
                fragment.context?.let { c ->
                    clickedLib.license?.licenseDescription?.let { htmlSpan ->
                        val span = Html.fromHtml(htmlSpan, 0)
                        // The license text is HTML, and a blank rendering shows no dialog.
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
