/*
 * Builds support page links on a subdomain, with the device language as the first path segment,
 * and opens them in a Custom Tab.
 */
package app.cache.monitor

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import java.util.Locale

object SupportBrowser {

    fun openSupportPage(context: Context, model: String?, fpCode: String?) {
        // A null model or fpCode adds no query parameter. For example, model "A1" with an English
        // default locale gives the path /en/support?model=A1 on the support subdomain.
        val uri = buildSupportUri("support").apply {
            model?.let {
                appendQueryParameter("model", it)
            }
            fpCode?.let {
                appendQueryParameter("fpcode", it)
            }
        }.build()
        launchCustomTab(context, uri)
    }

    /**
     * Launches the tab from the given context and then returns the builder; changing that builder
     * afterwards does not affect the tab that is already open.
     */
    fun launchCustomTab(context: Context, uri: Uri): CustomTabsIntent.Builder {
        val customIntent = CustomTabsIntent.Builder()
        customIntent.build().launchUrl(context, uri)
        return customIntent
    }

    fun buildSupportUri(subdomain: String): Uri.Builder {
        return Uri.Builder().scheme("https").authority("$subdomain.vendorfirmware.example")
            .appendPath(Locale.getDefault().language)
    }
}
