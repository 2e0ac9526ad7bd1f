/*
 * Holds one device's noise-cancellation and passthrough state as LiveData and turns user changes
 * into feature calls plus partial config analytics. setDeviceIdentifier prepares the device's
 * AncFeature and PassthroughApi; propertyChange then mirrors device property events into the
 * LiveData. Each setter sends its request only once the feature is ready. Each setter logs the
 * config either at once or, through recordConfigOnNextProfileUpdate, on the next level or profile
 * event. onCleared detaches this object from both features.
 */
package app.anc.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Analytics
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.AncFeature
import app.feature.PassthroughApi
import app.device.image.DeviceImage
import app.device.pairing.ProductDetails
import events.ObservableEvent
import common.callback.Listener
import com.priririx.sdk.model.analytics.HeadphoneConfig
import app.util.model
import kit.device.core.event.FeatureEvent
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class AncViewModel(val deviceManager: DeviceManager) : ViewModel(), PropertyChangeListener,
    ProductDetails {

    val ancEnabled = MutableLiveData<Boolean>()
    val ancProfiles = MutableLiveData<IntArray>()
    val passthroughEnabled = MutableLiveData<Boolean>()
    val activeProfile = MutableLiveData<Int>()
    val passthroughLevel = MutableLiveData<Int>()
    val defaultPassthroughLevel = MutableLiveData<Int>()
    var device: Device? = null
    /**
     * Both setAncEnabled and setPassthroughEnabled set this. The first passthroughLevel or
     * activeANCProfile event afterwards logs its config and clears it, whichever feature that
     * event belongs to.
     */
    var recordConfigOnNextProfileUpdate: Boolean = false
    var isSettingVoicePassthrough: Boolean = false

    fun setDeviceIdentifier(identifier: DeviceIdentifier?) {
        val newDevice = deviceManager.devicesByIdentifier[identifier]
        // Features are prepared only when the device changes, so repeating the same identifier
        // does not register the callbacks a second time.
        if (device != newDevice) {
            device = newDevice
            newDevice?.getComponent(AncFeature::class.java)?.prepareFeature(
                AncFeature::class.java,
                ImplementationBinder(this)
            )
            // ConfigSyncCallback seeds passthroughLevel and passthroughEnabled, and
            // defaultPassthroughLevel when the feature is an app.headset.feature.AncFeature. It
            // then adds this object as property listener and observer.
            newDevice?.getComponent(PassthroughApi::class.java)?.prepareFeature(
                PassthroughApi::class.java,
                ConfigSyncCallback(viewModel = this)
            )
        }
    }

    fun setPassthroughLevel(level: Int) {
        val old = passthroughLevel.value
        // A null old value means nothing is known yet, so the first request always goes through.
        if (old == null || level != old) {
            // Logged before the device call with the current enabled state. If passthroughEnabled
            // has no value yet, level 3 is logged as enabled false, level 3.
            applyPassthroughConfig(passthroughEnabled.value, level)
            device?.getComponent(PassthroughApi::class.java)?.prepareFeature(PassthroughApi::class.java, object : Listener<Any?, Any?>() {
                override fun onFeatureReady(implementation: Any?, feature: Any?) {
                    (implementation as PassthroughApi).setPassthroughLevel(level)
                }
            })
        }
    }

    fun setPassthroughEnabled(enabled: Boolean) {
        // A repeated value neither logs nor reaches the device. Null differs from both true and
        // false, so the first call always proceeds.
        if (enabled == passthroughEnabled.value) {
            return
        }
        // When enabling, log the config on the next level update; when disabling, log it now.
        if (enabled) {
            recordConfigOnNextProfileUpdate = true
        } else {
            applyPassthroughConfig(false, null)
        }
        device?.getComponent(PassthroughApi::class.java)?.prepareFeature(PassthroughApi::class.java, object : Listener<Any?, Any?>() {
            override fun onFeatureReady(implementation: Any?, feature: Any?) {
                (implementation as PassthroughApi).setPassthroughEnabled(enabled)
                // Pi5 and Pi7 log the config now instead of on the next level update.
                val model = device?.model()?.modelName
                // For these two models the flag is cleared so a later level event does not log
                // again. The logged level is whatever passthroughLevel holds when the feature is
                // ready.
                if (model == DeviceImage.Pi5Image.modelName || model == DeviceImage.Pi7Image.modelName) {
                    recordConfigOnNextProfileUpdate = false
                    applyPassthroughConfig(
                        enabled,
                        if (enabled) passthroughLevel.value else null
                    )
                }
            }
        })
    }

    override fun onEvent(evt: FeatureEvent) {
        super.onEvent(evt)
    }

    override fun propertyChange(evt: PropertyChangeEvent?) {
        // A null event matches no branch, and a value of the wrong type is dropped by the safe
        // cast. postValue lets this run from any thread.
        when (evt?.propertyName) {
            "passthroughLevel" -> (evt?.newValue as? Int)?.let {
                passthroughLevel.postValue(it)
                // Example: after setPassthroughEnabled(true), a level event of 5 logs enabled true
                // with level 5 and clears the flag.
                if (recordConfigOnNextProfileUpdate) {
                    applyPassthroughConfig(true, it)
                    recordConfigOnNextProfileUpdate = false
                }
            }
            "defaultPassthroughLevel" -> (evt?.newValue as? Int)?.let {
                defaultPassthroughLevel.postValue(it)
            }
            "passthroughEnabled" -> (evt?.newValue as? Boolean)?.let {
                passthroughEnabled.postValue(it)
            }
            "activeANCProfile" -> (evt?.newValue as? Int)?.let {
                activeProfile.postValue(it)
                // Same hand-off for ANC: after setAncEnabled(true), the first profile event logs
                // enabled true with that profile.
                if (recordConfigOnNextProfileUpdate) {
                    applyAncConfig(true, it)
                    recordConfigOnNextProfileUpdate = false
                }
            }
            "ancEnabled" -> (evt?.newValue as? Boolean)?.let {
                ancEnabled.postValue(it)
            }
        }
    }

    override fun onCleared() {
        device?.getComponent(AncFeature::class.java)?.let {
            it.removePropertyChangeListener(this)
            it.removeObserver(this)
        }
        device?.getComponent(PassthroughApi::class.java)?.let {
            it.removePropertyChangeListener(this)
            it.removeObserver(this)
        }
    }

    override val errorProperties: List<String> = listOf(
        "activeANCProfile",
        "ancEnabled",
        "passthroughEnabled",
        "passthroughLevel"
    )
    override val errorReport = ObservableEvent<Unit>()

    fun applyAncConfig(enabled: Boolean?, level: Int?) {
        val model = device?.model()?.modelName
        // The label depends on the model. Profile 3 is reported as high on Pi4, Px7 and Px5, as
        // auto on Px6, and not at all on Pi7 or any other model.
        val profileStr: String? = when {
            // Profiles 2, 3 and 4 are reported as low, high and auto
            model == DeviceImage.Pi4Image.modelName || model == DeviceImage.Px7Image.modelName || model == DeviceImage.Px5Image.modelName ->
                when (level) {
                    2 -> "low"
                    3 -> "high"
                    4 -> "auto"
                    else -> null
                }
            // Only profile 4 is reported, as auto
            model == DeviceImage.Pi7Image.modelName ->
                when (level) {
                    4 -> "auto"
                    else -> null
                }
            // Profiles 2, 3 and 4 are reported as low, auto and high
            model == DeviceImage.Px6Image.modelName ->
                when (level) {
                    2 -> "low"
                    3 -> "auto"
                    4 -> "high"
                    else -> null
                }
            else ->
                // Other models report no profile
                null
        }
        Analytics.instance.sendPartialConfig(
            device?.identifier, HeadphoneConfig().apply {
                // A disabled state drops the profile. A null enabled is reported as false but
                // keeps the label.
                anc = HeadphoneConfig.Anc(enabled ?: false, if (enabled == false) null else profileStr)
            }
        )
    }

    fun applyPassthroughConfig(enabled: Boolean?, level: Int?) {
        Analytics.instance.sendPartialConfig(
            device?.identifier, HeadphoneConfig().apply {
                // A null enabled is reported as false; the level is passed on as given, null
                // included.
                passthrough = HeadphoneConfig.Passthrough(enabled ?: false, level)
            }
        )
    }

    fun refreshPassthroughLevel() {
        device?.getComponent(PassthroughApi::class.java)?.prepareFeature(PassthroughApi::class.java, object : Listener<Any?, Any?>() {
            override fun onFeatureReady(implementation: Any?, feature: Any?) {
                passthroughLevel.postValue((implementation as PassthroughApi).passthroughLevel)
            }
        })
    }

    fun setActiveProfile(profile: Int) {
        val old = activeProfile.value
        if (old == null || profile != old) {
            // Picking a profile turns ANC on locally at once, so the log that follows reports
            // enabled true.
            ancEnabled.value = true
            applyAncConfig(ancEnabled.value, profile)
            device?.getComponent(AncFeature::class.java)?.prepareFeature(AncFeature::class.java, object : Listener<Any?, Any?>() {
                override fun onFeatureReady(implementation: Any?, feature: Any?) {
                    (implementation as AncFeature).let {
                        // The device is asked only when its profile differs, but the log above is
                        // sent either way.
                        if (it.profile != profile) {
                            it.setAncLevel(profile)
                        }
                    }
                }
            })
        }
    }

    /**
     * Unlike setPassthroughEnabled there is no early return, so every call logs or sets the flag.
     * The device is asked only when its state differs.
     */
    fun setAncEnabled(enabled: Boolean) {
        // When enabling, log the config on the next profile update; when disabling, log it now.
        if (enabled) {
            recordConfigOnNextProfileUpdate = true
        } else {
            applyAncConfig(false, null)
        }
        device?.getComponent(AncFeature::class.java)?.prepareFeature(AncFeature::class.java, object : Listener<Any?, Any?>() {
            override fun onFeatureReady(implementation: Any?, feature: Any?) {
                (implementation as AncFeature).let {
                    if (it.isAncEnabled() != enabled) {
                        it.setAncEnabled(enabled)
                    }
                }
            }
        })
    }
}
