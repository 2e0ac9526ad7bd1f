/*
 * Transport that additionally receives battery status notifications through onNotify.
 */
package app.rpc.callback

import px.model.BatteryStatus

interface CommandChannel : Transport {
    fun onNotify(status: BatteryStatus)
}
