/*
 * A no-argument callback that, when invoked, opens the support page for the stored model and
 * fpCode; either of them may be null.
 */
package app.cache.monitor

import android.content.Context

class OpenSupportAction(private val context: Context,
                        private val model: String?,
                        private val fpCode: String?) : () -> Unit {
    override fun invoke() {
        SupportBrowser.openSupportPage(
            context,
            model,
            fpCode
        )
    }
}
