package app.factory.media.player

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * The soundscapes' sleep timer, shared by the player screen and the playback service: counts [millis] down once
 * started, publishing the time [remaining], and calls [onFinish] (the service pauses the playback) at the end.
 */
class SleepTimer {

    var millis = 0L

    val remaining = MutableLiveData<Long>()

    var onFinish: (() -> Unit)? = null

    private var countDown: CountDownTimer? = null

    fun start() {
        cancel()
        if (millis <= 0) return
        countDown = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remaining.value = millisUntilFinished
            }

            override fun onFinish() {
                remaining.value = 0
                this@SleepTimer.onFinish?.invoke()
            }
        }.start()
    }

    fun cancel() {
        countDown?.cancel()
        countDown = null
    }
}
