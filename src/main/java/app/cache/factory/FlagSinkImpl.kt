/*
 * Passes the flag to Crashlytics as its collection setting, so true turns crash reporting on.
 */
package app.cache.factory

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FlagSinkImpl : FlagSink {
    override fun setFlag(flag: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(flag)
    }
}
