/*
 * Holds one pending deep link: parseLink stores a verification link when the URI path and query
 * match and returns whatever link is held, while clearLink and currentLink release and read it.
 */
package app.factory.push

import android.net.Uri
import app.cache.provider.UserDetails

class DeepLinkHandlerImpl(private val userDetails: UserDetails): DeepLinkHandler {

    var link: DeepLinkHandler.DeepLink? = null

    override fun parseLink(uri: Uri): DeepLinkHandler.DeepLink? {

        val m = "DeepLinkHandler: Incoming deeplink $uri"

        // A URI with any other path leaves the stored link unchanged, and that earlier link is
        // returned.
        if (uri.path?.startsWith("/v1/headphones/verify") == true){
            val code = uri.getQueryParameter("code")
            val email = uri.getQueryParameter("email")

           val user = userDetails.getUser()

            // An already verified user gets no verification link
            if (user?.verified == true){
                return null
            }
            // If either query parameter is missing nothing is stored, and the previously held link
            // is returned.
            if (code != null && email != null) {
                link = DeepLinkHandler.VerificationLink(email, code)
            }
        }

        return link

    }

    override fun clearLink(link: DeepLinkHandler.DeepLink) {
        // VerificationLink has no equals override, so only the exact instance stored is cleared; a
        // stale link leaves a newer one in place.
        if (this.link == link) this.link = null
    }

    override fun currentLink(): DeepLinkHandler.DeepLink? {
        return link
    }

}
