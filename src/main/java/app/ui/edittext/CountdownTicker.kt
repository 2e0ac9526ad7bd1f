/*
 * Counts a CountdownCircle down one second per run, reposting itself each second until zero, then
 * calls onFinished if set.
 */
package app.ui.edittext

import com.priririx.headphones.core.customviews.CountdownCircle

class CountdownTicker(private val circle: CountdownCircle, private val onFinished: (() -> Unit)?) : Runnable {
  override fun run() {
    // Clearing isRunning breaks the reposting chain.
    if (!circle.isRunning)
      return

    circle.remainingSeconds--
    circle.invalidate()

    if (circle.remainingSeconds > 0) {
      circle.postDelayed(this, 1000)
    } else {
      if (onFinished != null)
        onFinished.invoke()
    }
  }
}
