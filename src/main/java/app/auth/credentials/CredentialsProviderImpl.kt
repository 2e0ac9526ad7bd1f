/*
 * Turns the callback-based credentials client into suspend functions: each call suspends, and a
 * task listener resumes it when the client answers. When the client needs the user to act, the
 * listener stores the continuation in fetchContinuation or saveContinuation and posts a OneShot
 * result carrying a PendingIntent to resultsLiveData. The activity launches that intent and passes
 * the outcome to onFetchDialogResult or onSaveDialogResult, which resume the stored continuation
 * and clear it. initialize must run first, because every other call reaches credentialsClient.
 */
package app.auth.credentials

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.viewmodel.OneShot
import app.analytics.Analytics
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CredentialsProviderImpl(
    private val analytics: Analytics
) : CredentialsProvider {

    /**
     * Observers receive only the Fetch, Hint and Save results that need a dialog. Direct successes
     * and errors go back through the suspended call instead. setValue here requires the main
     * thread.
     */
    private val resultsLiveData = MutableLiveData<OneShot<CredentialsResult>>()
    /**
     * Reading this before initialize has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var credentialsClient: CredentialsClient
    /**
     * Non-null only while a fetch or hint dialog is pending. While it is null, onFetchDialogResult
     * ignores any result that arrives.
     */
    private var fetchContinuation: Continuation<CredentialsResult>? = null
    /**
     * Non-null only while a save dialog is pending. onSaveDialogResult resumes it and clears it.
     */
    private var saveContinuation: Continuation<CredentialsResult>? = null

    override fun initialize(context: Context) {
        credentialsClient = Credentials.getClient(context)
    }

    /**
     * The call resumes in one of two ways: RequestListener resumes it directly, or
     * onFetchDialogResult resumes it later after the user has answered a dialog.
     */
    override suspend fun requestCredential(): CredentialsResult = suspendCoroutine { continuation ->
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        credentialsClient.request(request).addOnCompleteListener(RequestListener(continuation, this))
    }

    override suspend fun saveCredential(email: String, password: String): CredentialsResult = suspendCoroutine { continuation ->
        val credential = Credential.Builder(email).setPassword(password).build()
        // A Save result that needs the user keeps this call suspended until onSaveDialogResult
        // runs.
        credentialsClient.save(credential).addOnCompleteListener(SaveListener(continuation, this))
    }

    override suspend fun deleteCredential(email: String): Boolean = suspendCoroutine { continuation ->
        val credential = Credential.Builder(email).build()
        // Delete never opens a dialog, so it always resumes straight from the listener with true
        // or false.
        credentialsClient.delete(credential).addOnCompleteListener(DeleteListener(continuation))
    }

    override fun onFetchDialogResult(resultCode: Int, credential: Credential?) {
        // Returns early when no fetch is pending, which keeps a second result from resuming the
        // same continuation twice.
        val continuation = fetchContinuation ?: return
        if (resultCode == 1002) {
            // No hints available; the pending request ends with no credential
            analytics.trackNavigation("external.credentials", "dialog.hint_resolution", "no_hint", null, null)
            continuation.resume(CredentialsResult(CredentialsResult.Type.None))
        } else if (resultCode == 1001) {
            // Another account was chosen; the pending request ends with no credential
            analytics.trackNavigation("external.credentials", "dialog.fetch_resolution", "other_account", null, null)
            continuation.resume(CredentialsResult(CredentialsResult.Type.None))
        } else if (resultCode == Activity.RESULT_OK) {
            if (credential != null) {
                analytics.trackNavigation("external.credentials", "dialog.fetch_resolution", "credential_chosen", null, null)
                // The id is the email. The password can be null, for example for a credential
                // chosen in the hint picker, and the nullable constructor parameter accepts that.
                continuation.resume(CredentialsResult(credential.id, credential.password))
            } else {
                analytics.trackNavigation("external.credentials", "dialog.fetch_resolution", "no_results", null, null)
                continuation.resume(CredentialsResult(CredentialsResult.Type.None))
            }
        } else {
            analytics.trackNavigation("external.credentials", "dialog.fetch_resolution", "unexpected_result", null, null)
            continuation.resume(CredentialsResult(CredentialsResult.Type.Error))
        }
        // The continuation is cleared after it resumes; resuming it again would throw
        // IllegalStateException.
        fetchContinuation = null
    }

    override fun onSaveDialogResult(resultCode: Int) {
        val continuation = saveContinuation ?: return
        if (resultCode == Activity.RESULT_OK) {
            continuation.resume(CredentialsResult(CredentialsResult.Type.Complete))
        } else {
            continuation.resume(CredentialsResult(CredentialsResult.Type.Error))
        }
        saveContinuation = null
    }

    override fun getResults() = resultsLiveData

    /**
     * Keeps a reference to the outer instance so it can store the continuation and post to its
     * private live data.
     */
    private class SaveListener(
        private val continuation: Continuation<CredentialsResult>,
        private val impl: CredentialsProviderImpl
    ) : OnCompleteListener<Void> {

        override fun onComplete(task: Task<Void>) {
            if (task.isSuccessful) {
                continuation.resume(CredentialsResult(CredentialsResult.Type.Complete))
                return
            }
            val e = task.exception
            if (e is ResolvableApiException) {
                // Ask the user to resolve the save request
                impl.saveContinuation = continuation
                // The resolution intent travels inside the result, and the activity must launch
                // it.
                val result = CredentialsResult(CredentialsResult.Type.Save, e.resolution)
                impl.resultsLiveData.setValue(OneShot(result))
            } else {
                val message = "CredentialsProvider: Save failed - $e"
                continuation.resume(CredentialsResult(CredentialsResult.Type.Error))
            }
        }
    }

    private class RequestListener(
        private val continuation: Continuation<CredentialsResult>,
        private val impl: CredentialsProviderImpl
    ) : OnCompleteListener<CredentialRequestResponse> {

        override fun onComplete(task: Task<CredentialRequestResponse>) {
            // A successful task with a null credential, or a null result, skips this branch. Its
            // exception is then null, so it falls to the final else and ends with Error.
            if (task.isSuccessful && task.result?.credential != null) {
                // SUCCESS: A credential was loaded
                val credential = task.result!!.credential!!
                continuation.resume(CredentialsResult(credential.id, credential.password))
                return
            }
            val e = task.exception
            // ResolvableApiException extends ApiException, so it must be checked first. Otherwise
            // resolvable failures would go to the hint picker.
            if (e is ResolvableApiException) {
                // The user has to pick a credential, the result comes back through onFetchDialogResult
                impl.fetchContinuation = continuation
                impl.analytics.trackNavigation("external.credentials", "dialog.fetch_resolution", null, null, null)
                val result = CredentialsResult(CredentialsResult.Type.Fetch, e.resolution)
                impl.resultsLiveData.setValue(OneShot(result))
            } else if (e is ApiException) {
                // NO ACCOUNTS: offer the hint picker to pick an email
                impl.fetchContinuation = continuation
                // Asks only for email identifiers and hides the add-account button.
                val hintRequest = HintRequest.Builder().setHintPickerConfig(
                    CredentialPickerConfig.Builder().setShowAddAccountButton(false).build()).setEmailAddressIdentifierSupported(true).build()
                val intent = impl.credentialsClient.getHintPickerIntent(hintRequest)
                impl.analytics.trackNavigation("external.credentials", "dialog.hint_resolution", null, null, null)
                val result = CredentialsResult(CredentialsResult.Type.Hint, intent)
                impl.resultsLiveData.setValue(OneShot(result))
            } else {
                val message = "CredentialsProvider: Fetch failed - $e"
                continuation.resume(CredentialsResult(CredentialsResult.Type.Error))
            }
        }
    }

    /**
     * Holds no reference to the outer instance because deletion never needs a dialog.
     */
    private class DeleteListener(
        private val continuation: Continuation<Boolean>
    ): OnCompleteListener<Void> {

        override fun onComplete(task: Task<Void>) {
            if (task.isSuccessful) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        }
    }
}
