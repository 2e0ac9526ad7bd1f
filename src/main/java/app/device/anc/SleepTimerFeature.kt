/*
 * Holds the device sleep timer in seconds, while the device exchanges it in whole minutes.
 * setSleepTimer rounds down, stores the seconds locally and sends minutes, restoring the saved
 * value on an error reply. initialize reads minutes back and converts them to seconds before
 * raising readiness.
 */
package app.device.anc

import app.device.DeviceIdentifier
import app.feature.SleepTimerApi
import app.rpc.handler.RpcHandler
import java.util.concurrent.TimeUnit
import rpc.protocol.Message
import rpc.protocol.RpcCommand2_5
import rpc.protocol.RpcCommand2_6

class SleepTimerFeature(
    rpcHandler: RpcHandler,
    identifier: DeviceIdentifier
) : AbstractFeature(SleepTimerApi::class.java, rpcHandler, identifier), SleepTimerApi {

    internal var _sleepTimerSeconds = 0

    override fun getSleepTimerSeconds() = _sleepTimerSeconds

    override fun setSleepTimer(timeSeconds: Int) {

        // For 150 seconds the remainder is 30, so 120 is stored and toMinutes(150) sends 2,
        // because both steps truncate the same way.
        val remaining = timeSeconds % 60

        if (remaining != 0) {
            log.warn("RpcSleepTimerImplementation rounding down setting of sleep timer as only whole minutes supported")
        }

        val previousSleepTimer = _sleepTimerSeconds
        setAndNotify(::_sleepTimerSeconds, timeSeconds - remaining, "sleepTimer")
        val sleepTimerInMins = TimeUnit.SECONDS.toMinutes(timeSeconds.toLong())

        log.info("RpcSleepTimerImplementation setting sleep timer to $sleepTimerInMins minutes")
        val message = Message.create(RpcCommand2_5, sleepTimerInMins)
        rpcHandler.sendMessage(message) {
            if (it.hasError()) {
                setAndNotify(::_sleepTimerSeconds, previousSleepTimer, "sleepTimer")
                notifyObservers("sleepTimer", _sleepTimerSeconds, it.errorCode)
            }
        }
    }


    override fun initialize() {
        val message = Message.create(RpcCommand2_6)
        rpcHandler.sendMessage(message) {
            val sleepTimerInMins: Int? = it.getPayload<Int>()
            // A reported 3 becomes 180 seconds, and a null payload gives 0.
            _sleepTimerSeconds = sleepTimerInMins?.let { minutesToSeconds(it) } ?: 0
            raiseFeatureReady(featureClass)
        }
    }

    override fun onMessage(message: Message) {
    }

    private fun minutesToSeconds(minutes: Int) = TimeUnit.MINUTES.toSeconds(minutes.toLong()).toInt()

}
