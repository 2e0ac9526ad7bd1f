package app.gaia.v2

import app.device.DeviceIdentifier
import app.firmware.gaia.FirmwareDriver2
import app.gaia.GaiaVersion
import app.gaia.datasource.DataSource
import app.gaia.handler.GaiaHandler
import app.gaia.handler.RwcpHandler
import app.gaia.ota.OtaFeature
import app.gaia.packet.PacketFactory
import common.error.BleError

/** The firmware upgrade of the earbuds' case over GAIA V2: the upgrade packets arrive as VMU packet events (0x12). */
class CaseComponentV2(
    gaiaHandler: GaiaHandler,
    rwcpHandler: RwcpHandler,
    deviceIdentifier: DeviceIdentifier
) : FirmwareDriver2(gaiaHandler, rwcpHandler, deviceIdentifier, PacketFactory(GaiaVersion.V2)), OtaFeature {

    /**
     * The event id of the VMU packet events that carry the upgrade data.
     */
    override fun getNotificationFlag(): Byte = 0x12

    override fun transfer(dataSource: DataSource, onProgress: (progress: Int) -> Unit, onComplete: (BleError?) -> Unit) {
        // All three callbacks pass straight to startUpdate.
        startUpdate(dataSource, onProgress, onComplete)
    }
}
