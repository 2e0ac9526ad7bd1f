package app.core.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.cache.provider.CloudApiHolder
import app.cache.provider.NavigationBus
import app.cache.provider.StringProvider
import app.settings.alert.AlertConfig
import app.settings.alert.AlertMessage
import app.settings.alert.AlertResult
import com.priririx.headphones.core.BuildConfig
import com.priririx.headphones.core.R
import com.priririx.sdk.model.analytics.Action
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.EventType
import com.priririx.sdk.model.exception.InvalidResponseOriginException
import com.priririx.sdk.model.exception.NetworkException
import com.priririx.sdk.model.exception.ServiceException
import com.priririx.sdk.model.exception.UserAuthenticationException
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** ViewModel base class. */
abstract class ViewModelBase: ViewModel() {

    /** Cloud API. */
    @Inject
    lateinit var api: CloudApiHolder

    /** Navigation bus. */
    @Inject
    lateinit var navigation: NavigationBus

    /** Analytics. */
    @Inject
    lateinit var analytics: Analytics

    /** String resource provider. */
    @Inject
    lateinit var stringProvider: StringProvider

    /** If the VM is active. */
    var isActive = false

    /** If there is an active alert on the screen. */
    private var alertActive = false

    /** Analytics page ID. */
    abstract val analyticsPageId: String?

    /** Observable busy state. */
    val isBusy = MutableLiveData<Boolean>()

    /** Observable alert event. */
    val alertEvent = MutableLiveData<OneShot<AlertConfig>>()

    /** Observable error toast event. */
    val toastEvent = MutableLiveData<OneShot<AlertMessage>>()

    /** Deferred error toast. */
    private var deferredToast: AlertMessage? = null

    /** Default API exception handler. */
    val defaultApiExceptionHandler: CoroutineExceptionHandler = run {
        // Both callbacks do nothing, so with this handler the failure dialog still appears but
        // neither button triggers further work.
        val onTryAgain: () -> Unit = {}
        val onCancel: () -> Unit = {}
        CoroutineExceptionHandler { _, throwable -> handleApiError(throwable, onTryAgain, onCancel) }
    }

    /** Dispatcher for the screens' blocking work. */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Called when the ViewModel is added to the navigation bus. */
    open fun onSetup() { }

    /** Called when the screen stops, the counterpart of [onSetup]. */
    open fun onCleanup() { }

    /** Called each time the screen resumes. */
    open fun onResume() { }

    /** Adds this screen's details to its navigation analytics events. */
    open fun decorateNavigationAnalyticsEvent(event: Event) { }

    /**
     * Called when screen state is restored.
     * Returns [true] by default.
     */
    open fun onRestoreState(bundle: Bundle): Boolean { return true }

    /** Called when the screen is shown. */
    open fun activate() {
        isActive = true
        // A page view is tracked on every activation, and only when the screen has a page ID.
        analyticsPageId?.let { analytics.trackNavigation(it, null, null, null, NavigationEventHandlerA(this)) }
        // A pending toast is delivered at most once, on the next activation, then cleared.
        deferredToast?.let { toastEvent.value = OneShot(it) }
        deferredToast = null
    }

    /** Called when the screen is hidden. */
    open fun deactivate() {
        isActive = false
    }

    /**
     * Initiates and tracks a dialog alert.
     * Only one dialog may be shown at at time; further calls are ignored
     * until the active dialog is dismissed.
     */
    suspend fun showAlert(
        title: String,
        body: String,
        primaryButtonText: String,
        secondaryButtonText: String? = null,
        iconRes: Int? = null,
        analyticsLabel: String? = null,
        analyticsControl: String? = null,
        action: (suspend () -> Unit)? = null,
        dismissOnTap: Boolean = true,
    ): AlertResult {
        // The flag is set before suspending, so a second call made while the first alert is open
        // returns AlertAlreadyActive without showing anything.
        if (alertActive) return AlertResult.AlertAlreadyActive
        alertActive = true
        // Suspends until the continuation handed to AlertConfig is resumed; alertActive stays true
        // until then, so an alert that is never answered keeps rejecting later calls.
        val alertResult = suspendCoroutine<AlertResult?> { continuation ->

            // Track the open
            if (analyticsPageId != null && analyticsLabel != null) {
                analytics.trackNavigation(analyticsPageId, analyticsLabel, null, analyticsControl, NavigationEventHandlerB(this))
            }

            // Show the alert
            alertEvent.value = OneShot(
                    AlertConfig(
                            title = title,
                            body = body,
                            primaryButtonText = primaryButtonText,
                            secondaryButtonText = secondaryButtonText,
                            iconRes = iconRes,
                            continuation = continuation,
                            action = action,
                            dismissOnTap = dismissOnTap
                    )
            )
        }

        // Only track if a params were passed
        if (analyticsPageId != null && analyticsLabel != null) {
            // OperationSucceeded and OperationFailed are both logged as "primary-button";
            // AlertAlreadyActive and null produce no outcome event.
            val analyticsOutcome: String? = when(alertResult) {
                AlertResult.PrimaryClicked -> "primary-button"
                AlertResult.SecondaryClicked -> "secondary-button"
                AlertResult.Cancelled -> "cancel"
                AlertResult.OperationSucceeded -> "primary-button"
                AlertResult.AlertAlreadyActive -> null
                AlertResult.OperationFailed -> "primary-button"
                null -> null
            }
            analyticsOutcome?.let {
                analytics.trackNavigation(analyticsPageId, analyticsLabel, it, analyticsControl, NavigationEventHandlerC(this))
            }
        }

        alertActive = false

        // A null result is reported to the caller as Cancelled.
        return alertResult ?: AlertResult.Cancelled
    }

    /** Handles device back button press. */
    open fun onBackPressed() {
        analytics.trackNavigation(analyticsPageId, null, "back-button", null, NavigationEventHandlerD(this))
        navigateBack()
    }

    /** Navigates back using the navigation bus. */
    open fun navigateBack() {
        navigation.showScreen(this)
    }

    /** Resolves str resource by ID. */
    fun resolveString(@StringRes resourceId: Int): String {
        return stringProvider.get(resourceId)
    }

    /** Starts busy indicator. */
    open fun startBusy() {
        // Writes only when the value changes, because setting LiveData notifies observers even
        // when the value is unchanged.
        if (isBusy.value != true) { isBusy.value = true }
    }

    /** Ends busy indicator. */
    open fun endBusy() {
        // A value of null or false is left as it is, so observers get no extra notification.
        if (isBusy.value == true) { isBusy.value = false }
    }

    /** Handles API exception. */
    @Suppress("ThrowableNotThrown")
    protected fun handleApiException(
        throwable: Throwable,
        @StringRes alertTitle: Int,
        analyticsType: EventType?,
        analyticsAction: Action?,
        onTryAgain: () -> Unit,
        onCancel: () -> Unit = {}
    ) {
        // Once viewModelScope is cancelled, nothing launched in it would run, so the error is
        // dropped.
        if (!viewModelScope.isActive) return

        // Debug message
        val message = "Error received during API call: $throwable"
        // The stack trace is printed only in the "integration" build type.
        if (BuildConfig.BUILD_TYPE == "integration") throwable.printStackTrace()

        // Handle user unauthenticated error
        if (
                (throwable is ServiceException)
             && (throwable.cause is UserAuthenticationException)
        ) { viewModelScope.launch {
            // An authentication failure logs the user out and resets the API holder without
            // showing a dialog or calling onTryAgain or onCancel.
            api.getApi().logoutUser()
            api.reset()
         }
         return }

        // Body
        val body = resolveString(R.string.general_apifailure_body)

        // Determine failure scope
        val scope = when (throwable) {
            is InvalidResponseOriginException -> { "captive_network" }
            is NetworkException -> { "network_error" }
            is HttpException -> {
                val statusCode = throwable.response()?.code()
                // Status 599 gets its own scope; any other status, or a missing response, counts
                // as server_error.
                if (statusCode == 599) {
                    "streaming_service_error"
                } else {
                    "server_error"
                }
            }
            is ServiceException -> { "server_error" }
            else -> { "unknown_error" }
        }

        // Track API failure
        if ((analyticsType != null) && (analyticsAction != null)) {
            // Tracked only when both type and action are given; handleApiError passes nulls, so
            // its failures never reach this event.
            analytics.trackEvent(
                    "api-failure",
                    FailureEventDecorator(analyticsAction, analyticsType, this, analyticsAction, scope)
            )
        }

        // Read error body for analytics
        val responseBody = try {
            (throwable as? HttpException)
                ?.response()?.errorBody()
                ?.string()
                ?.take(100)
        } catch (exception: Exception) { null }

        // Show dialog
        viewModelScope.launch { val result = showAlert(
                title = resolveString(alertTitle),
                body = body,
                primaryButtonText = resolveString(R.string.general_tryagain),
                secondaryButtonText = resolveString(R.string.general_button_goback),
                iconRes = R.drawable.failure_dialog_round,
                analyticsLabel = "dialog.$scope",
                analyticsControl = responseBody
        )

            // Only PrimaryClicked retries; Cancelled, the secondary button, and AlertAlreadyActive
            // (another alert already open) all run onCancel.
            if (result == AlertResult.PrimaryClicked) { onTryAgain() }
                                                 else { onCancel() }
        }
    }

    /** Handles API exception with the default failure title and no analytics event. */
    open fun handleApiError(throwable: Throwable, onTryAgain: () -> Unit = {}, onCancel: () -> Unit = {}) {
        // Uses the general failure title and no analytics event, so only the dialog's open and
        // outcome tracking applies.
        handleApiException(
                throwable = throwable,
                alertTitle = R.string.general_apifailure_title,
                analyticsType = null,
                analyticsAction = null,
                onTryAgain = onTryAgain,
                onCancel = onCancel
        )
    }
}
