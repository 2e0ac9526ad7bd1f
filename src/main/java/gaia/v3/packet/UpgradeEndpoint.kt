/*
 * Firmware driver for GAIA v3 devices. It builds FirmwareDriver2 with a V3 packet factory, reports
 * the DFU feature code (6) as its notification flag, and passes transfer requests straight to
 * startUpdate with the same image and callbacks.
 */
package gaia.v3.packet

import app.device.DeviceIdentifier
import app.firmware.gaia.FirmwareDriver2
import app.gaia.GaiaVersion
import app.gaia.datasource.DataSource
import app.gaia.handler.GaiaHandler
import app.gaia.handler.RwcpHandler
import app.gaia.packet.PacketFactory
import common.error.BleError

class UpgradeEndpoint(
    gaiaHandler: GaiaHandler,
    rwcpHandler: RwcpHandler,
    deviceIdentifier: DeviceIdentifier
) : FirmwareDriver2(
    gaiaHandler,
    rwcpHandler,
    deviceIdentifier,
    PacketFactory(GaiaVersion.V3)
), UpgradeCapable {

    override fun getNotificationFlag(): Byte = Feature.DFU.code

    override fun transfer(
        image: DataSource,
        progressUpdate: (Int) -> Unit,
        completion: (BleError?) -> Unit
    ) {
        startUpdate(image, progressUpdate, completion)
    }
}
