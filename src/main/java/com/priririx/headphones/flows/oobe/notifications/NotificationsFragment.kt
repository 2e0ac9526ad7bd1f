/*
 * Shows one switch for the notifications choice and stores it in the view model only when the done
 * button is tapped. An activity that implements Listener is then told to move on. The switch
 * starts from the view model's stored value, and the injected factory is in place before the view
 * model is first read.
 */
package com.priririx.headphones.flows.oobe.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.headphones.core.flows.oobe.notifications.NotificationsViewModel
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The onboarding's notifications step: the switch's choice is kept when the user goes on. */
class NotificationsFragment : DaggerFragment() {

    /** The activity that goes on to the next step. */
    interface Listener {
        fun onNotificationsDone()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: NotificationsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_oobe_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val switch = view.findViewById<SwitchCompat>(R.id.notificationsSwitch)
        // Skipped when state was saved, so the switch keeps its restored position instead of being
        // reset to the stored value.
        if (savedInstanceState == null) switch.isChecked = viewModel.isEnabled
        view.findViewById<View>(R.id.doneButton).setOnClickListener {
            // Saved first, then the activity is told. A host that is not a Listener gives null
            // from the cast, so the choice is kept but the flow does not advance.
            viewModel.setEnabled(switch.isChecked)
            (activity as? Listener)?.onNotificationsDone()
        }
    }
}
