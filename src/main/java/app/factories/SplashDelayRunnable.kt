/*
 * Adapts SplashActivity's delay-elapsed callback into a Runnable that can be posted or scheduled.
 */
package app.factories

import com.priririx.headphones.flows.SplashActivity

class SplashDelayRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        activity.onSplashDelayElapsed()
    }
}
