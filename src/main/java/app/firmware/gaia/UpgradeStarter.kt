/*
 * A Runnable that starts one component's update by choosing the feature that component needs and
 * passing it to the driver's startFirmwareMode.
 */
package app.firmware.gaia

import app.gaia.device.component.Component
import app.gaia.ota.OtaFeature
import gaia.v3.packet.UpgradeCapable

class UpgradeStarter(
    private val handler: FirmwareDriver,
    private val state: Component
) : Runnable {

    override fun run() {
        handler.lostFeature = false
        // Earbuds use UpgradeCapable and the case uses OtaFeature. A component that is neither
        // only has lostFeature reset and starts nothing.
        if (state.isEarbuds()) {
            handler.withFeature(UpgradeCapable::class.java) {
                handler.startFirmwareMode(it)
            }
        } else if (state.isCase()) {
            handler.withFeature(OtaFeature::class.java) {
                handler.startFirmwareMode(it)
            }
        }
    }

}
