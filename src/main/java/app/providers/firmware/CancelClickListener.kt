/*
 * Dialog button handler that only records an analytics event when the user cancels the reset
 * confirmation.
 */
package app.providers.firmware

import android.content.DialogInterface
import app.analytics.Analytics
import app.util.logDefault

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Analytics.instance.logDefault("productsettings.reset", "dialog.confirm", "cancel")
    }
}
