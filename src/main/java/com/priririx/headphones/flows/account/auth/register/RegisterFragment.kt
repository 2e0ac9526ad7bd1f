package com.priririx.headphones.flows.account.auth.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import app.auth.register.RegisterViewModel
import app.ui.binding.RegisterBindingBase
import app.ui.fragment.BindingFragmentBase
import app.ui.fragment.EventObserver
import com.priririx.headphones.flows.account.auth.onCredentialsDialogResult
import com.priririx.headphones.flows.account.auth.showCredentialsDialog
import com.tortenor.headphones.v2.R

/**
 * Register: name, e-mail and password (its strength shown as it is typed), the news toggle and the terms.
 */
class RegisterFragment : BindingFragmentBase<RegisterViewModel, RegisterBindingBase>(R.layout.fragment_account_auth_register) {

    override val viewModel: RegisterViewModel by viewModels { viewModelFactory }

    override val scrollView: ScrollView? get() = view?.findViewById(R.id.scroll_view)
    override val contentPageTitle: View? get() = view?.findViewById(R.id.page_title)
    override val headerPageTitle: View? get() = view?.findViewById(R.id.navbar_title)
    override val navBar: View? get() = view?.findViewById(R.id.navbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.credentials.initialize(requireActivity())
    }

    override fun onViewReady() {
        viewModel.credentials.getResults().observe(viewLifecycleOwner, EventObserver {
            showCredentialsDialog(viewModel.credentials, it)
        })
        requireView().findViewById<CompoundButton>(R.id.toggle_news).apply {
            isChecked = viewModel.toggleNews.value == true
            setOnCheckedChangeListener { _, checked -> viewModel.toggleNews.value = checked }
        }
        requireView().findViewById<View>(R.id.terms_link).setOnClickListener {
            viewModel.externalLinks.openUrl(viewModel.externalLinks.getTermsUrl())
        }
    }

    @Deprecated("Smart Lock's dialogs answer through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.credentials.onCredentialsDialogResult(requestCode, resultCode, data)
    }
}
