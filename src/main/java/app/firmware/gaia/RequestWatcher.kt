package app.firmware.gaia

import android.os.Handler
import android.os.Looper
import app.gaia.packet2.GaiaCommand
import java.util.concurrent.TimeUnit

/** Sends a command and runs the timeout action unless a packet from the device [destroy]s the watch first. */
class RequestWatcher(private val packetSender: PacketSender) {

    private val handler = Handler(Looper.getMainLooper())
    private var timeoutAction: Runnable? = null

    fun send(command: GaiaCommand, payload: ByteArray, onTimeout: () -> Unit) {
        destroy()
        val action = Runnable {
            timeoutAction = null
            onTimeout()
        }
        timeoutAction = action
        handler.postDelayed(action, TIMEOUT_MS)
        packetSender.send(command, payload)
    }

    fun destroy() {
        timeoutAction?.let(handler::removeCallbacks)
        timeoutAction = null
    }

    companion object {
        val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
    }
}
