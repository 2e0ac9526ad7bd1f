/*
 * Shows the libraries the app uses and their licence texts. The app bar's collapse offset and the
 * back button are handled by separate helper listeners. The licences are loaded in a coroutine
 * tied to the view's lifetime, with any failure sent to the logging error handler.
 */
package com.priririx.headphones.flows.dashboard.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.cache.monitor.CoroutineErrorLogging
import app.dashboard.licenses.AppBarOffsetListener
import app.dashboard.licenses.BackClickListener
import app.dashboard.licenses.LicensesLoader
import app.util.trackNavigation
import com.google.android.material.appbar.AppBarLayout
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import kotlinx.coroutines.launch

/** The legal page of the drawer: the libraries the app uses, each with its licence's text. */
class LicensesFragment : DaggerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_licenses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppBarLayout>(R.id.legalAppBar).addOnOffsetChangedListener(AppBarOffsetListener(this))
        view.findViewById<View>(R.id.legalBackButton).setOnClickListener(BackClickListener(this))
        // Running in the view lifecycle's scope cancels the load when the view is destroyed.
        // Uncaught exceptions reach the logging handler instead of propagating.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineErrorLogging.errorHandler) {
            // The loader is given the coroutine scope, so any work it launches shares the same
            // cancellation.
            LicensesLoader(this@LicensesFragment).setupLicenses(this)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("licenses")
    }
}
