/*
 * Declares the analytics contract, reached through the shared instance: navigation and free-form
 * events, full and partial headphone configuration reports, and a switch that turns recording on
 * or off.
 */
package app.analytics

import app.device.DeviceIdentifier
import com.priririx.sdk.model.analytics.Event
import com.priririx.sdk.model.analytics.HeadphoneConfig

interface Analytics {

    companion object {

        /**
         * Must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Analytics

    }

    fun trackNavigation(
        sourcePage: String?,
        sourceSubpage: String?,
        sourceControl: String?,
        sourceTag: String?,
        fill: ((Event) -> Unit)?
    )

    fun trackEvent(logTag: String, closure: (Event) -> Unit)

    fun sendFullConfig(
        deviceId: DeviceIdentifier,
        product: String,
        serial: String,
        version: String,
        config: HeadphoneConfig
    )

    fun sendPartialConfig(
        deviceId: DeviceIdentifier?,
        config: HeadphoneConfig
    )

    fun setEnabled(enabled: Boolean)

}
