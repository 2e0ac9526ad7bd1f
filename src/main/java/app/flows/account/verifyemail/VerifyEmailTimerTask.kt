/*
 * Each timer tick launches the view model's checkVerification as a coroutine in its
 * viewModelScope, with failures going to the logging error handler.
 */
package app.flows.account.verifyemail

import androidx.lifecycle.viewModelScope
import app.cache.monitor.CoroutineErrorLogging
import java.util.TimerTask
import kotlinx.coroutines.launch

class VerifyEmailTimerTask(private val viewModel: VerifyEmailViewModel) : TimerTask() {
    override fun run() {
        viewModel.viewModelScope.launch(CoroutineErrorLogging.errorHandler) {
            viewModel.checkVerification()
        }
    }
}
