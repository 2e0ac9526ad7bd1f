/*
 * A callback that navigates the given view model back when invoked.
 */
package app.forgottenpassword

class FinishAction(private val receiver: ForgottenPasswordViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigateBack()
    }
}
