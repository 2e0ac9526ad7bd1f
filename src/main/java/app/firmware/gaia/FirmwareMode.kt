/*
 * Declares the feature contract: stream a data source, reporting progress and completion.
 */
package app.firmware.gaia

import common.error.BleError
import app.feature.Feature
import app.gaia.datasource.DataSource

interface FirmwareMode : Feature {
    fun transfer(dataSource: DataSource, onProgress: (progress: Int) -> Unit, onComplete: (BleError?) -> Unit)
}
