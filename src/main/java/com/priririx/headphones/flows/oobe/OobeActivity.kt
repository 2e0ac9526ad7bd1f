/*
 * Runs a first-run onboarding sequence inside one navigation host. Each step's fragment reports
 * completion through a listener callback, which records the step in the coordinator's steps list
 * and progress store. The callback then navigates to whichever step the coordinator returns next,
 * and any step other than notifications or analytics leaves for the main activity. Back presses
 * undo the latest recorded completion before default back handling. navController is assigned in
 * onCreate and must be set before any navigation.
 */
package com.priririx.headphones.flows.oobe

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.tortenor.headphones.v2.R
import com.priririx.headphones.flows.oobe.analytics.AnalyticsFragment
import com.priririx.headphones.flows.oobe.notifications.NotificationsFragment
import app.core.data.storage.oobe.OobeCoordinator
import app.core.data.storage.oobe.OobeStep
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class OobeActivity : DaggerAppCompatActivity(), NotificationsFragment.Listener, AnalyticsFragment.Listener {

    @Inject
    lateinit var dataStorage: OobeCoordinator
    val coordinator: OobeCoordinator get() = dataStorage
    lateinit var navController: NavController

    fun navigateToStep(step: OobeStep) {
        when(step) {
            OobeStep.Notifications -> {
                navController.navigate(R.id.action_global_notificationsFragment)
            }
            OobeStep.Analytics -> {
                navController.navigate(R.id.action_global_analyticsFragment)
            }
            else -> {
                // The fade transition pops up to mainActivity inclusively, and finish() then
                // removes this activity.
                val navOptions = NavOptions.Builder()
                    .setEnterAnim(android.R.anim.fade_in)
                    .setExitAnim(android.R.anim.fade_out)
                    .setPopUpTo(R.id.mainActivity, true)
                    .build()

                navController.navigate(
                    R.id.action_global_mainActivity,
                    Bundle(),
                    navOptions
                )
                finish()
            }
        }
    }

    override fun onAnalyticsDone() {
        // The step is recorded before nextStep() is called, so the coordinator's state already
        // includes it when the next step is chosen.
        coordinator.steps.add(OobeStep.Analytics)
        coordinator.progressStore.setCompleted(OobeStep.Analytics, true)
        navigateToStep(coordinator.nextStep())
    }

    override fun onNotificationsDone() {
        coordinator.steps.add(OobeStep.Notifications)
        coordinator.progressStore.setCompleted(OobeStep.Notifications, true)
        navigateToStep(coordinator.nextStep())
    }

    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.run {
            // Undoing only happens while the host shows a fragment.
            if (childFragmentManager.fragments.size > 0) {
                // Remove last step from completed steps
                for (step in coordinator.steps.reversed()) {
                    // The loop walks a reversed copy, so the first step seen is the last one
                    // added. It is still in the list, so remove returns true and the loop stops
                    // after one step. An empty list undoes nothing.
                    coordinator.progressStore.setCompleted(step, false)

                    // Break from the loop once the step has been removed from the completed steps
                    if (coordinator.steps.remove(step)) {
                        break
                    }
                }
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_oobe)

        navController = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)?.findNavController()
            ?: throw IllegalArgumentException("Unable to find the NavController in OobeActivity")

        // Navigation only runs on a fresh start, not after recreation.
        if(savedInstanceState == null) {
            navigateToStep(coordinator.nextStep())
        }
    }
}
