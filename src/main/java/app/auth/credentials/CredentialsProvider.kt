package app.auth.credentials

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.viewmodel.OneShot
import com.google.android.gms.auth.api.credentials.Credential

/**
 * Each suspend call either finishes by itself or posts a dialog through getResults. In the second
 * case it stays suspended until the matching dialog-result call resumes it.
 */
interface CredentialsProvider {

    /**
     * Initialize credentials client, must be done before anything else is called!
     */
    fun initialize(context: Context)

    /**
     * Request a credential. If a resolution is needed, a fetch dialog is requested; if there are
     * no saved credentials, fall back to the hint selection dialog
     */
    suspend fun requestCredential(): CredentialsResult

    /**
     * Save a credential for the email, using the given password.
     */
    suspend fun saveCredential(email: String, password: String): CredentialsResult

    /**
     * Remove the saved credential for the email.
     */
    suspend fun deleteCredential(email: String): Boolean

    /**
     * Resolution results, each delivered wrapped in a one shot
     */
    fun getResults(): MutableLiveData<OneShot<CredentialsResult>>

    /**
     * When a fetch or hint dialog returns we get the result from activity with this
     */
    fun onFetchDialogResult(resultCode: Int, credential: Credential?)

    /**
     * When a save dialog returns we get the result from activity with this
     */
    fun onSaveDialogResult(resultCode: Int)
}
