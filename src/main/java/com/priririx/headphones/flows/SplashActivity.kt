package com.priririx.headphones.flows

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.core.data.storage.oobe.OobeCoordinator
import app.core.data.storage.oobe.OobeStep
import app.device.DeviceManager
import app.factories.SplashDelayRunnable
import app.factory.push.DeepLinkHandler
import app.headphones.core.flows.oobe.Storage
import com.priririx.headphones.flows.oobe.OobeActivity
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerAppCompatActivity

/** The launcher: after a moment it goes on to the onboarding while a step of it is not complete, else to the app. */
class SplashActivity : DaggerAppCompatActivity() {

    lateinit var deviceManager: DeviceManager

    lateinit var storage: Storage

    lateinit var deepLinkHandler: DeepLinkHandler

    private val handler = Handler(Looper.getMainLooper())

    private val splashDelay = SplashDelayRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(splashDelay, SPLASH_DELAY_MILLIS)
    }

    override fun onPause() {
        handler.removeCallbacks(splashDelay)
        super.onPause()
    }

    fun onSplashDelayElapsed() {
        val onboarding = OobeCoordinator(storage).nextStep() != OobeStep.Done
        startActivity(Intent(this, if (onboarding) OobeActivity::class.java else MainActivity::class.java))
        finish()
    }

    companion object {
        const val SPLASH_DELAY_MILLIS = 1000L
    }
}
