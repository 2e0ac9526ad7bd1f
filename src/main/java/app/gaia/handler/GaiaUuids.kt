package app.gaia.handler

import java.util.UUID

/** Qualcomm's GAIA GATT service: commands are written to the command endpoint, responses and notifications arrive on
 * the response endpoint, and the data endpoint carries RWCP segments both ways. */
object GaiaUuids {
    /**
     * The four share one base UUID and differ only in the first field: 1100 for the service,
     * 1101-1103 for the endpoints.
     */
    val serviceUuid: UUID = UUID.fromString("00001100-d102-11e1-9b23-00025b00a5a5")
    val commandUuid: UUID = UUID.fromString("00001101-d102-11e1-9b23-00025b00a5a5")
    val responseUuid: UUID = UUID.fromString("00001102-d102-11e1-9b23-00025b00a5a5")
    val dataUuid: UUID = UUID.fromString("00001103-d102-11e1-9b23-00025b00a5a5")
}
