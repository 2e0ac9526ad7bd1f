/*
 * Requests a new verification email for the view model's address while the model is busy, posting
 * ResendingEmail and then EmailResent, and returns to Waiting after two seconds unless the state
 * changed meanwhile.
 */
package app.flows.account.verifyemail

import kotlinx.coroutines.delay

suspend fun resendEmail(viewModel : VerifyEmailViewModel) {

        viewModel.startBusy()
        viewModel.state.postValue(VerifyEmailViewModel.VerifyState.ResendingEmail)

        viewModel.api.getApi().requestUserEmailVerification(viewModel.emailAddress.value ?: "", "headphones")
        viewModel.endBusy()
        viewModel.state.postValue(VerifyEmailViewModel.VerifyState.EmailResent)
        delay(2000L)
        if(viewModel.state.value == VerifyEmailViewModel.VerifyState.EmailResent)
            viewModel.state.postValue(VerifyEmailViewModel.VerifyState.Waiting)
}
