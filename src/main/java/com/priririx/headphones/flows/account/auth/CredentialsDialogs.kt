package com.priririx.headphones.flows.account.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.Fragment
import app.auth.credentials.CredentialsProvider
import app.auth.credentials.CredentialsResult
import com.google.android.gms.auth.api.credentials.Credential

/**
 * Shows the Smart Lock dialog that a credentials request or save asks for ([CredentialsResult.resolution]);
 * its answer comes back through [onCredentialsDialogResult]. A dialog that can't be shown answers as cancelled.
 */
@Suppress("DEPRECATION")
fun Fragment.showCredentialsDialog(provider: CredentialsProvider, result: CredentialsResult) {
    val resolution = result.resolution ?: return
    try {
        startIntentSenderForResult(resolution.intentSender, result.type, null, 0, 0, 0, null)
    } catch (e: IntentSender.SendIntentException) {
        provider.onCredentialsDialogResult(result.type, Activity.RESULT_CANCELED, null)
    }
}

/** Hands the answer of a Smart Lock dialog (its request code is the result type) to the provider. */
@Suppress("DEPRECATION")
fun CredentialsProvider.onCredentialsDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
        CredentialsResult.Type.Fetch, CredentialsResult.Type.Hint ->
            onFetchDialogResult(resultCode, data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY))
        CredentialsResult.Type.Save -> onSaveDialogResult(resultCode)
    }
}
