/*
 * Shows the account intro screen, which lists unregistered products from the view model and offers
 * sign-in, register and skip actions, each tracked in analytics before navigating. The view
 * model's product-setup flag swaps the back icon and reveals extra text and the skip button. Views
 * are looked up on each access, so they work only while the fragment's view exists.
 */
package com.priririx.headphones.flows.account.auth.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat.getDrawable
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import app.shared.ui.UnregisteredProductAdapter
import app.account.auth.intro.AuthIntroToRegister
import app.account.auth.intro.AuthIntroToSignIn
import app.account.auth.intro.IntroViewModel
import app.ui.fragment.FragmentBase
import app.util.trackNavigation
import com.tortenor.headphones.v2.R

class IntroFragment : FragmentBase<IntroViewModel>(R.layout.fragment_account_auth_intro) {
    override val viewModel: IntroViewModel by viewModels { viewModelFactory }
    /**
     * One adapter serves the whole fragment: it is attached to the list in onViewCreated and
     * refilled by the observer.
     */
    private var adapter = UnregisteredProductAdapter()

    // The views of fragment_account_auth_intro
    private val accountProductsIndicator: View get() = requireView().findViewById(R.id.accountProductsIndicator)
    private val accountProductsHeader: View get() = requireView().findViewById(R.id.accountProductsHeader)
    private val accountBody2: View get() = requireView().findViewById(R.id.accountBody2)
    private val primaryButton: View get() = requireView().findViewById(R.id.primaryButton)
    private val secondaryButton: View get() = requireView().findViewById(R.id.secondaryButton)
    private val skipButton: View get() = requireView().findViewById(R.id.skipButton)
    private val appSettingsBackButton: ImageView get() = requireView().findViewById(R.id.appSettingsBackButton)
    private val unregistered_products_list: RecyclerView get() = requireView().findViewById(R.id.unregistered_products_list)

    /**
     * Observes with the fragment as lifecycle owner, and each emission replaces the adapter's
     * products with a mutable copy.
     */
    override fun onViewReady() = with(viewModel) {
        unregisteredDevices.observe(this@IntroFragment) { devices ->
            adapter.setProducts(devices.toMutableList())
            // The indicator and header show only when at least one unregistered device is
            // reported, and are gone for an empty list.
            accountProductsIndicator.visibility =
                if (devices.isNotEmpty()) View.VISIBLE else View.GONE
            accountProductsHeader.visibility = accountProductsIndicator.visibility
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewModel) {
        primaryButton.setOnClickListener {
            analytics.trackNavigation(screenName, action = "signin-button")
            // The product-setup flag is forwarded in the navigation directions.
            navigation.navigateTo(AuthIntroToSignIn(isInProductOobe = isInProductOobe))
        }
        secondaryButton.setOnClickListener {
            analytics.trackNavigation(screenName, action = "register-button")
            navigation.navigateTo(AuthIntroToRegister(isInProductOobe = isInProductOobe))
        }
        skipButton.setOnClickListener {
            analytics.trackNavigation(screenName, action = "later")
            // Skip goes straight to the dashboard through a global action.
            with(viewModel) { navigation.navigateTo(ActionOnlyNavDirections(R.id.globalToDashboardFragment)) }
        }
        appSettingsBackButton.setOnClickListener {
            onBackPressed()
        }
        // During product setup the back button shows a disconnect icon, but its click still calls
        // onBackPressed.
        if (isInProductOobe) {
            appSettingsBackButton.setImageDrawable(
                getDrawable(
                    requireContext(),
                    R.drawable.disconnect
                )
            )
            accountBody2.visibility = View.VISIBLE
            skipButton.visibility = View.VISIBLE
        }
        // The list gets the adapter here, so products observed earlier appear once it is attached.
        unregistered_products_list.adapter = adapter
    }
}
