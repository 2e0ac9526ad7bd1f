/*
 * Holds the dashboard's state: whether Bluetooth and location are on, the product of the current
 * page, and one AddedProductViewModel per stored product. On construction it registers itself as a
 * DeviceManager listener, so BLE discoverer state changes refresh the two flags. The product list
 * is mapped from the store's observable stream. It reuses child view models by identifier, sorts
 * them with ViewModelDateComparator, and detaches those whose product has gone. onCleared removes
 * this object and every current child from the device manager's listeners.
 */
package com.priririx.headphones.flows.dashboard

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.device.DeviceManager
import app.bluetooth.discovery.BleDiscoverer
import app.bluetooth.discovery.Discoverer
import app.core.viewmodel.Preferences
import app.cache.provider.CloudApiHolder
import app.cache.provider.UserDetails
import app.dashboard.ConnectionState
import app.dashboard.ViewModelDateComparator
import addedproducts.AddedProductStore
import addedproducts.AddedProductViewModel
import g.a.a.a.sheet.ModuleRegistry
import app.factory.core.DeviceMetadataRepository
import app.device.pairing.FeaturePreparer
import app.registration.ProductRegister
import app.util.AppUtils
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

class DashboardViewModel(
    private val deviceManager: DeviceManager,
    val deviceAvailabilityMonitor: DeviceAvailabilityMonitor,
    bleDiscoverer: BleDiscoverer,
    val addedProductDao: AddedProductStore,
    private val coroutineContext: CoroutineContext,
    private val metadataRepository: DeviceMetadataRepository,
    val sharedPref: Preferences,
    val api: CloudApiHolder,
    val userDetails: UserDetails,
    val productRegister: ProductRegister
) : ViewModel(), LifecycleObserver, DeviceManager.DeviceManagerListener {

    /**
     * Set to the newest sorted list on each emission of the store.
     */
    private var lastKnownDaoModels: List<AddedProductViewModel>? = null
    var deviceReadyForConnection: Boolean = false

    init {
        // This registration is what lets onDiscovererStateChanged be called; onCleared removes it
        // again.
        deviceManager.listeners.add(this)
    }

    private val _isBluetoothEnabled = MutableLiveData<Boolean>(AppUtils.isBluetoothEnabled(bleDiscoverer))
    private val _isLocationEnabled = MutableLiveData<Boolean>(AppUtils.isLocationEnabled(bleDiscoverer))

    private val _activeDashboardProduct = MutableLiveData<AddedProductViewModel?>()

    /** Whether Bluetooth and location, which the discovery of products needs, are on. */
    val bluetoothEnabled: LiveData<Boolean> = _isBluetoothEnabled
    val locationEnabled: LiveData<Boolean> = _isLocationEnabled

    /** The product of the dashboard's current page, null on the "add product" page. */
    val activeDashboardProduct: MutableLiveData<AddedProductViewModel?> = _activeDashboardProduct
    /**
     * The child view models from the previous emission, searched for reuse; each emission replaces
     * the whole list.
     */
    private var _addedProductViewModels = mutableListOf<AddedProductViewModel>()

    val unregisteredProductFound = productRegister.registrationPending

    val addedProductViewModels: LiveData<List<AddedProductViewModel>> =
        addedProductDao.observeAll().map { addedProducts ->
            // Reuse the view model already made for a product, updating its stored product
            addedProducts.map {
                // Matching by identifier keeps a product's view model, and its listener
                // registration and scope, across updates of its record. For example, if the store
                // emits [A, B] and then [A', C], A's view model gets A', C gets a new one, and B's
                // is detached below.
                _addedProductViewModels.find { vm -> vm.addedProduct.identifier == it.identifier }
                    ?.apply {
                        addedProduct = it
                    } ?: AddedProductViewModel(
                    deviceManager,
                    addedProductDao,
                    coroutineContext,
                    it,
                    deviceAvailabilityMonitor,
                    ModuleRegistry(),
                    Handler(Looper.getMainLooper()),
                    metadataRepository,
                    FeaturePreparer(),
                    sharedPref,
                    api
                )
            }.sortedWith(ViewModelDateComparator()).also { viewModels ->
                // the view models of removed products stop listening to the devices
                (_addedProductViewModels - viewModels).forEach { deviceManager.listeners.remove(it); it.coroutineScope.cancel() }
                // The list difference above is by element, so only view models absent from the new
                // list are removed and cancelled.
                lastKnownDaoModels = viewModels
                _addedProductViewModels = viewModels.toMutableList()
            }
        }

    override fun onDiscovererStateChanged(manager: DeviceManager, discoverer: Discoverer) {
        // Only a BLE discoverer's state carries the Bluetooth and location flags; state changes
        // from other discoverers are ignored.
        if (discoverer !is BleDiscoverer) {
            return
        }

        val bluetoothEnabled = AppUtils.isBluetoothEnabled(discoverer)
        // Setting only on a change keeps observers from being notified with the same value again.
        if (_isBluetoothEnabled.value != bluetoothEnabled) {
            _isBluetoothEnabled.value = bluetoothEnabled
        }

        val locationEnabled = AppUtils.isLocationEnabled(discoverer)
        if (_isLocationEnabled.value != locationEnabled) {
            _isLocationEnabled.value = locationEnabled
        }
    }

    override fun onCleared() {
        deviceManager.listeners.remove(this)
        // This reads the last mapped list; if nothing ever observed the list, its value is null
        // and no child is removed.
        addedProductViewModels.value?.forEach { deviceManager.listeners.remove(it) }
    }

    /**
     * A snapshot, not observable: it is null when no product is active or that product's
     * connection state has no value yet.
     */
    val activeProductConnectionState: ConnectionState?
        get() = _activeDashboardProduct.value?.connectionState?.value
}
