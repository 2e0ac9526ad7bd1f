package app.firmware.gaia

import app.feature.FirmwareModeFeature

class FeatureBinder(
    private val listener: EnterModeCallback
) : g.g.a.b.b<FirmwareModeFeature, Class<*>>() {

    override fun a(
        implementation: FirmwareModeFeature,
        feature: Class<*>
    ) {
        implementation
            .setCallback(listener)
    }

}
