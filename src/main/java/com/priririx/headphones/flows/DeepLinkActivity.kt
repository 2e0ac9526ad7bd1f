package com.priririx.headphones.flows

import android.content.Intent
import android.os.Bundle
import app.factory.push.DeepLinkHandler
import dagger.android.support.DaggerAppCompatActivity

/**
 * Opened by the e-mail verification link (…/v1/headphones/verify?code=&email=): hands it to the deep link handler,
 * where the e-mail verification screen takes the code, and goes on to the app as the launcher does (its task to the
 * front if it runs, else from the splash screen).
 */
class DeepLinkActivity : DaggerAppCompatActivity() {

    lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { deepLinkHandler.parseLink(it) }
        startActivity(
            Intent(this, SplashActivity::class.java)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }
}
