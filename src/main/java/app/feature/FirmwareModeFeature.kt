/*
 * A feature that asks a device to enter DFU mode and reports the outcome as a nullable BleError.
 */
package app.feature

import common.callback.ResultCallback
import common.error.BleError

interface FirmwareModeFeature : Feature {

    fun requestDfuMode(completionHandler: ResultCallback<BleError?>?)

}
