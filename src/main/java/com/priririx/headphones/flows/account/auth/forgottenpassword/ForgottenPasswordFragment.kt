/*
 * Shows the forgotten-password email form through the binding base fragment, with its view model
 * created by the shared factory.
 */
package com.priririx.headphones.flows.account.auth.forgottenpassword

import androidx.fragment.app.viewModels
import app.ui.binding.EmailFormBaseBinding
import app.forgottenpassword.ForgottenPasswordViewModel
import app.ui.fragment.BindingFragmentBase
import com.tortenor.headphones.v2.R

class ForgottenPasswordFragment : BindingFragmentBase<ForgottenPasswordViewModel, EmailFormBaseBinding>(R.layout.fragment_account_auth_forgottenpassword) {

    /**
     * The view model is scoped to this fragment and built lazily on first access.
     */
    override val viewModel: ForgottenPasswordViewModel by viewModels { viewModelFactory }
}
