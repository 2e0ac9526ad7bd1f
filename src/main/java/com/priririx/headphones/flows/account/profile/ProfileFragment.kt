package com.priririx.headphones.flows.account.profile

import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.account.profile.ProfileViewModel
import app.account.profile.toggleNewsCrm
import app.shared.ui.UnregisteredProductAdapter
import app.ui.binding.ProfileBindingBase
import app.ui.fragment.BindingFragmentBase
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch

/**
 * Profile: the user's details, the products not yet registered and their registration, the news toggle,
 * sign out and account deletion.
 */
class ProfileFragment : BindingFragmentBase<ProfileViewModel, ProfileBindingBase>(R.layout.fragment_account_profile) {

    override val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    private val adapter = UnregisteredProductAdapter()

    /**
     * Looked up on each read, so it is null before the view exists and after it is destroyed.
     */
    override val scrollView: ScrollView? get() = view?.findViewById(R.id.scroll_view)
    override val contentPageTitle: View? get() = view?.findViewById(R.id.page_title)
    override val headerPageTitle: View? get() = view?.findViewById(R.id.navbar_title)
    override val navBar: View? get() = view?.findViewById(R.id.navbar)

    override fun onViewReady() {
        requireView().findViewById<RecyclerView>(R.id.unregistered_products_list).adapter = adapter
        // A null list shows as no unregistered products.
        viewModel.addedProducts.observe(viewLifecycleOwner) { adapter.setProducts(it.orEmpty()) }
        // a tap (not the binding showing the user's setting) changes the news setting
        binding.newsletterSwitch.setOnClickListener {
            // The switch has already toggled when a click listener runs, so this is the new value.
            val checked = binding.newsletterSwitch.isChecked
            // Runs in the view model's scope, so the request continues after the view is gone;
            // errors go to the view model's handler.
            viewModel.viewModelScope.launch(viewModel.defaultApiExceptionHandler) { viewModel.toggleNewsCrm(checked) }
        }
    }
}
