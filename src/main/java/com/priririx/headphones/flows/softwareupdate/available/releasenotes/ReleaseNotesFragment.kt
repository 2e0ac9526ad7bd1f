/*
 * Shows the title and the notes for the product named by the navigation arguments, each taken from
 * its own LiveData that the view model returns for that identifier.
 */
package com.priririx.headphones.flows.softwareupdate.available.releasenotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.util.trackNavigation
import com.priririx.headphones.R
import dagger.android.support.DaggerFragment
import notifications.alerts.ReleaseNotesFragmentArgs
import notifications.alerts.ReleaseNotesViewModel
import javax.inject.Inject

/** The title and release notes of the available firmware update. */
class ReleaseNotesFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: ReleaseNotesFragmentArgs by navArgs()
    private val viewModel: ReleaseNotesViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_release_notes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val identifier = args.identifier.identifier
        // The TextView is looked up on each emission. Both observers follow the view lifecycle, so
        // they stop with the view, and title and releaseNotes are called again when it is
        // recreated.
        viewModel.title(identifier).observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.releaseNotesTitle).text = it }
        viewModel.releaseNotes(identifier).observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.releaseNotesText).text = it }
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("softwareupdate.releasenotes")
    }
}
