package com.priririx.headphones.flows.account.auth.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import app.auth.signin.SignInViewModel
import app.ui.binding.SignInBindingBase
import app.ui.fragment.BindingFragmentBase
import app.ui.fragment.EventObserver
import app.util.AppUtils
import com.priririx.headphones.flows.account.auth.onCredentialsDialogResult
import com.priririx.headphones.flows.account.auth.showCredentialsDialog
import com.tortenor.headphones.v2.R

/**
 * Sign in with e-mail and password, offered from Smart Lock's saved credentials where there are any.
 */
class SignInFragment : BindingFragmentBase<SignInViewModel, SignInBindingBase>(R.layout.fragment_account_auth_signin) {

    override val viewModel: SignInViewModel by viewModels { viewModelFactory }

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
        viewModel.focusEmail.observe(viewLifecycleOwner) { if (it?.take() != null) binding.usernameInput.editText.requestFocus() }
        viewModel.focusPassword.observe(viewLifecycleOwner) { if (it?.take() != null) binding.passwordInput.editText.requestFocus() }
        viewModel.defocus.observe(viewLifecycleOwner) {
            if (it?.take() != null) {
                AppUtils.hideKeyboard(view)
                view?.findFocus()?.clearFocus()
            }
        }
    }

    @Deprecated("Smart Lock's dialogs answer through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.credentials.onCredentialsDialogResult(requestCode, resultCode, data)
    }
}
