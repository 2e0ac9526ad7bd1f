/*
 * Drives the email verification screen. onRestoreState loads the address and the OOBE flag,
 * activate takes in a matching verification deep link and starts a timer that polls
 * checkVerification, and deactivate stops that timer. Each poll refreshes the user. Once the user
 * is verified it posts Success and navigates two seconds later; otherwise it submits any pending
 * code. The code field is shared by deep-link handling, polling and error handling, and error
 * handling clears it on HTTP 400.
 */
package app.flows.account.verifyemail

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.cache.monitor.CoroutineErrorLogging
import app.cache.provider.UserDetails
import app.core.viewmodel.ViewModelBase
import app.factory.push.DeepLinkHandler
import com.tortenor.headphones.v2.R
import com.priririx.sdk.model.UserInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Timer

class VerifyEmailViewModel(private val userDetails: UserDetails, private val deepLinkHandler: DeepLinkHandler) : ViewModelBase() {

    enum class VerifyState {
        Waiting,
        Success,
        Failed,
        ResendingEmail,
        EmailResent
    }

    /**
     * Created in activate, then cancelled and set to null by deactivate or after a successful
     * verification.
     */
    private var checkTimer : Timer? = null
    var code : String? = null
    var isInProductOobe = false

    val emailAddress = MutableLiveData<String>()
    val state = MutableLiveData<VerifyState>(VerifyState.Waiting)

    override fun onBackPressed() {
        viewModelScope.launch(CoroutineErrorLogging.errorHandler) {
            api.getApi().logoutUser()
            api.reset()
        }

        super.onBackPressed()
    }

    override fun handleApiError(throwable: Throwable, onTryAgain : () -> Unit, onCancel : () -> Unit) {
        val exception = throwable as? HttpException

        if(exception != null)
            // On a 400 reply any held code is dropped, so a later poll will not submit it again.
            if(code != null && exception.code() == 400)
                code = null

        super.handleApiError(throwable, onTryAgain, onCancel)
    }

    override fun deactivate() {
        isActive = false
        checkTimer?.cancel()
        checkTimer?.purge()
        checkTimer = null
    }

    override fun activate() {
        super.activate()

        when(val link = deepLinkHandler.currentLink()) {
            is DeepLinkHandler.VerificationLink -> {
                // The link's code is kept only when its email matches the restored address;
                // otherwise the screen navigates back. Either way the link is cleared afterwards.
                if(link.email == emailAddress.value) {
                    emailAddress.postValue(link.email)
                    code = link.code
                }
                else {
                    navigateBack()
                }

                deepLinkHandler.clearLink(link)
            }
            else -> {}
        }

        checkTimer = Timer().also {
            // The first check runs after 1 second and then every 5 seconds at a fixed rate, at
            // roughly 1 s, 6 s, 11 s and so on.
            it.scheduleAtFixedRate(VerifyEmailTimerTask(this), 1000L, 5000L)
        }
    }

    override fun onRestoreState(bundle: Bundle): Boolean {
        val args = VerifyEmailFragmentArgs.fromBundle(bundle)

        emailAddress.setValue(args.email)
        isInProductOobe = args.isInProductOobe

        return true
    }

    suspend fun checkVerification() {
        val info: UserInfo? = try{
            userDetails.refresh()
        }catch (ex : Exception){
            // A failed refresh ends this poll without changing state, and the next timer tick
            // tries again.
            return
        }

        if(info?.verified == true) {
            state.postValue(VerifyEmailViewModel.VerifyState.Success)
            checkTimer?.cancel()
            checkTimer?.purge()
            checkTimer = null

            GlobalScope.launch {
                delay(2000L)
                if(isInProductOobe)
                    navigation.navigateTo(ActionOnlyNavDirections(R.id.globalToDashboardFragment))
                else
                    navigation.navigateById(R.id.verifyEmailToProfile)
            }

        }
        else  {
            val emailAddress = emailAddress.value
            // Local copies allow the null checks to smart-cast, and they capture the values before
            // the launched coroutine clears the field.
            val code = code

            if (emailAddress != null && code != null)
                viewModelScope.launch(defaultApiExceptionHandler) {
                    // The field is cleared before the call, so polling sends each code at most
                    // once.
                    this@VerifyEmailViewModel.code = null
                    startBusy()
                    api.getApi().verifyUserEmail(emailAddress, code)
                }
        }
    }

    override val analyticsPageId = "account.auth.verifyemail"
}
