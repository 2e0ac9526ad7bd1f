/*
 * Contract for opening a link and for getting the privacy and terms page URLs.
 */
package app.cache.binding

interface ExternalLinks {
    fun openUrl(url: String)
    fun getPrivacyUrl(): String
    fun getTermsUrl(): String
}
