package app.addproduct.apppairing

import addedproducts.AddedProductStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.monitor.Result
import app.cloudmessaging.CloudMessaging
import app.dashboard.AnimationOptions
import app.device.Device
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.device.pairing.PairedProducts
import app.feature.DeviceInfo
import app.feature.DeviceRename
import app.feature.PairingFeature
import events.ObservableEvent
import g.a.a.a.sheet.ModuleRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Pairs the devices of the chosen product: once one of them is paired (it has lost its pairing feature and gained
 * the paired ones), it is stored as an added product and reported in [storeDeviceResult]. While nothing is
 * paired after [havingTroubleDelay] milliseconds, [havingTrouble] offers help.
 */
class AppPairingViewModel(
    val deviceManager: DeviceManager,
    val addedProductDao: AddedProductStore,
    val dispatcher: CoroutineContext,
    havingTroubleDelay: Long,
    val moduleCounter: ModuleRegistry,
    val pairedProducts: PairedProducts,
    val cloudMessaging: CloudMessaging
) : ViewModel(), DeviceManager.DeviceManagerListener {

    /**
     * Only devices in this list are watched for pairing. Any other update is ignored.
     */
    val pairingDevices = mutableListOf<Device>()

    /** The product family, which picks the pairing texts and images. */
    val deviceImage = MutableLiveData<DeviceImage>()

    /** The product code of the device, which picks its pairing image. */
    val pairingStatus = MutableLiveData<String>()

    /** Where the confirmation animations go over the product image. */
    val animationOptions = MutableLiveData<Array<AnimationOptions>?>()

    /** Set once a device has entered pairing: the confirmation animations show. */
    val pairingInProgress = MutableLiveData<Boolean>()

    val storeDeviceResult = MutableLiveData<Result<Device>>()
    val havingTrouble = ObservableEvent<Unit>()
    var deviceName: String? = null

    /** The name shown in the disconnect error when the product could not be stored. */
    val errorMessage: String
        get() = deviceName.orEmpty()

    private var pairedDevice: Device? = null

    init {
        viewModelScope.launch {
            delay(havingTroubleDelay)
            // Fires once, after the delay, and only if nothing has paired by then. Clearing the
            // view model cancels it.
            if (pairedDevice == null) havingTrouble.value = Unit
        }
    }

    override fun onDeviceUpdated(manager: DeviceManager, device: Device) {
        // The first device that pairs wins, and later updates are ignored.
        if (pairedDevice != null || !pairingDevices.contains(device)) return
        // A device counts as paired only once PairingFeature is gone and DeviceRename is present.
        // Otherwise keep waiting.
        if (device.hasComponent(PairingFeature::class.java) || !device.hasComponent(DeviceRename::class.java)) return
        pairedDevice = device
        // A device without DeviceInfo goes no further, yet pairedDevice stays set, so no other
        // device is taken.
        device.getComponent(DeviceInfo::class.java)
            ?.prepareFeature(DeviceInfo::class.java, DeviceSupportBinder(this, device, Result.Success(device)))
    }

    override fun onCleared() {
        // Stops the manager from calling back into a cleared view model.
        deviceManager.listeners.remove(this)
    }
}
