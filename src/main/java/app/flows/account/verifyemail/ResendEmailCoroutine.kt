package app.flows.account.verifyemail

import kotlinx.coroutines.delay

suspend fun resendEmail(viewModel : VerifyEmailViewModel) {

        viewModel.startBusy()
        viewModel.state.j(VerifyEmailViewModel.VerifyState.ResendingEmail)

        viewModel.api.getApi().requestUserEmailVerification(viewModel.emailAddress.d() ?: "", "headphones")
        viewModel.endBusy()
        viewModel.state.j(VerifyEmailViewModel.VerifyState.EmailResent)
        delay(2000L)
        if(viewModel.state.d() == VerifyEmailViewModel.VerifyState.EmailResent)
            viewModel.state.j(VerifyEmailViewModel.VerifyState.Waiting)
}
