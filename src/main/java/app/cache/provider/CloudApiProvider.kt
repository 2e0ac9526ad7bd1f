/*
 * Builds the cloud API client once, on the first call to getApi, and publishes login-state signals
 * through a LiveData. createApi installs the settings store as the SDK's token storage and takes
 * the device id, locale and app version from DeviceInfo. clear posts null and reset posts a fresh
 * OneShotFlag to loginState; neither method touches the client that was already built.
 */
package app.cache.provider

import app.core.viewmodel.OneShotFlag
import com.priririx.sdk.ApiConfiguration
import com.priririx.sdk.CloudAPI
import com.priririx.sdk.CloudAPIClient
import androidx.lifecycle.MutableLiveData
import java.util.logging.Level

open class CloudApiProvider(private val apiKey: String,
                       private val apiSecret: String,
                       val appSettings: SettingsStore,
                       val deviceInfo: DeviceInfo
): CloudApiHolder {

    /**
     * postValue delivers on the main thread, so several posts made before delivery may collapse
     * into the last one.
     */
    val loginState = MutableLiveData<OneShotFlag>()

    /**
     * Kotlin's default lazy is thread-safe, so createApi runs at most once and the same client is
     * reused for the provider's lifetime.
     */
    private val apiLazy = lazy { synchronized(this) { createApi()}}

    override fun clear() {
        loginState.postValue(null)
    }

    override fun getApi(): CloudAPI{
        return apiLazy.value
    }

    override fun reset() {
        loginState.postValue(OneShotFlag())
    }

    private fun createApi():CloudAPI {
        val deviceId = deviceInfo.getDeviceId()
        val settings = ApiConfiguration()
        settings.setTokenStorage(appSettings)
        settings.setLogLevel(Level.INFO)
        settings.setLocale(deviceInfo.getLocale())
        settings.setDisableDeviceAutoRegistration(true)
        val base = deviceInfo.getAppVersion()
        // No user agent is set when the version can't be read; a version of "2.1 (42)" gives
        // "Headphones-Android/2.1 (42)".
        if (base != null) {
            settings.setUserAgent("Headphones-Android/$base")
        }
        return CloudAPIClient(apiKey, apiSecret, deviceId, settings)
    }

}
