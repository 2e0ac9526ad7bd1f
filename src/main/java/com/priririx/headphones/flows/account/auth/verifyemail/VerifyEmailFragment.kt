/*
 * Inflates fragment_account_auth_verifyemail and gets its VerifyEmailViewModel from the base
 * class's viewModelFactory, adding nothing else to BindingFragmentBase.
 */
package com.priririx.headphones.flows.account.auth.verifyemail

import androidx.fragment.app.viewModels
import app.ui.binding.AbstractInputPageBinding
import app.flows.account.verifyemail.VerifyEmailViewModel
import app.ui.fragment.BindingFragmentBase
import com.tortenor.headphones.v2.R

class VerifyEmailFragment : BindingFragmentBase<VerifyEmailViewModel, AbstractInputPageBinding>(
    R.layout.fragment_account_auth_verifyemail
)
{
    override val viewModel: VerifyEmailViewModel by viewModels { viewModelFactory }

}
