/*
 * Marker type that adds nothing to FirmwareMode; UpgradeEndpoint implements it.
 */
package gaia.v3.packet

import app.firmware.gaia.FirmwareMode

interface UpgradeCapable : FirmwareMode {

}
