/*
 * Contract for turning incoming URIs into typed deep links and holding the current one until
 * cleared.
 */
package app.factory.push

import android.net.Uri

interface DeepLinkHandler {

    sealed class DeepLink

    class VerificationLink(val email: String, val code: String) : DeepLink()

    fun parseLink(uri: Uri): DeepLink?

    fun clearLink(link: DeepLink)

    fun currentLink(): DeepLink?

}
