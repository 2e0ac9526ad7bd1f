package com.priririx.headphones.flows.account.auth.verifyemail

import androidx.fragment.app.viewModels
import app.headphones.common.databinding.VerifyEmailBinding
import app.flows.account.verifyemail.VerifyEmailViewModel
import app.ui.fragment.BindingFragmentBase
import com.tortenor.headphones.v2.R

class VerifyEmailFragment : BindingFragmentBase<VerifyEmailViewModel, VerifyEmailBinding>(
    R.layout.fragment_account_auth_verifyemail
)
{
    override val viewModel: VerifyEmailViewModel by viewModels { viewModelFactory }

}
