/*
 * As soon as the firmware-mode feature is ready, requests DFU mode from it and routes the result
 * to the given EnterModeCallback.
 */
package app.firmware.gaia

import app.feature.FirmwareModeFeature
import common.callback.Listener

class FeatureBinder(
    private val listener: EnterModeCallback
) : Listener<FirmwareModeFeature, Class<*>>() {

    override fun onFeatureReady(
        implementation: FirmwareModeFeature,
        feature: Class<*>
    ) {
        implementation
            .requestDfuMode(listener)
    }

}
