/*
 * Coroutine exception handler that clears the view model's busy state on any failure, then routes
 * non-cancellation errors, with both callbacks, to its API error handling.
 */
package app.core.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.concurrent.CancellationException

/**
 * Ends the busy state and passes any non-cancellation error to the view model.
 */
class AlertExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val viewModel: ViewModelBase,
    private val onFailure: () -> Unit,
    private val onCleanup: () -> Unit
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Runs before the cancellation check, so even cancelled work ends the busy state.
        viewModel.endBusy()
        if(exception is CancellationException) {
            throw exception
        }
        viewModel.handleApiError(exception, onFailure, onCleanup)
    }
}
