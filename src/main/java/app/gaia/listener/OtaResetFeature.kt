/*
 * A feature offering an OTA content-key reset, with a callback that receives no value.
 */
package app.gaia.listener

import app.feature.Feature

interface OtaResetFeature: Feature {

    fun resetOtaContentKey(callback: () -> Unit)

}
