/*
 * Supplies privacy and terms links from support contacts that are read once from a JSON file store
 * at construction. It falls back to fixed default URLs when the contacts or the needed field are
 * absent. Any URL is opened as a view intent through the navigation bus, but only when some
 * installed activity can handle it.
 */
package app.cache.binding

import android.content.Intent
import android.net.Uri
import app.cache.provider.CloudApiHolder
import app.cache.provider.JsonFileStore
import app.cache.provider.NavigationBus
import app.cache.provider.PackageManagerProvider
import com.priririx.sdk.model.SupportContacts
import java.util.regex.Pattern

class ExternalLinksImpl(val api: CloudApiHolder,
                        val fileSystem: JsonFileStore,
                        val platformServices: PackageManagerProvider,
                        val navigation: NavigationBus) : ExternalLinks {

    private val CACHE_FILE_CONTACTS = "external_links.cache"
    private val onlyNumFilter = Pattern.compile("[^0-9+]")
    var contacts: SupportContacts? = null

    /**
     * Reads the cached contacts once. If the store returns null, contacts stays null, so both
     * getters return their defaults until something assigns this public property.
     */
    init {
        val fromStore = fileSystem.read<SupportContacts>(CACHE_FILE_CONTACTS, SupportContacts::class.java)
        if (fromStore != null) {
            contacts = fromStore
        }
    }

    /**
     * If no activity resolves the view intent, nothing happens and nothing is reported, so callers
     * cannot tell that the link was not opened.
     */
    override fun openUrl(url: String) {
        val uri = Uri.parse(url).buildUpon().build()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        if (intent.resolveActivity(platformServices.getPackageManager()) != null) {
            navigation.handleIntent(intent)
        }
    }

    override fun getPrivacyUrl(): String {
        // Null contacts and a null privacyurl both lead to the default below.
        val privacyUrl = contacts?.privacyurl
        return privacyUrl ?: "https://www.vendor.example/support/formation/fair-processing-notice"
    }

    override fun getTermsUrl(): String {
        val termsUrl = contacts?.termsurl
        return termsUrl ?: "https://www.vendor.example/terms-and-conditions"
    }
}
