/*
 * Keeps one stored product in step with the live device that the device manager returns for the
 * product's identifier, and exposes the product's display name and connection state as LiveData.
 * Construction resolves a name, seeds the state from a ready connection feature, and registers the
 * view model as a manager listener. If the device is already connected, construction also runs
 * connect(). connect() prepares the features that the device's modules need, or posts a delayed
 * recheck; disconnect() stops battery monitoring and hands off to DisconnectingCallback and
 * DisconnectCallback. Name changes from device info are copied into the product and written to the
 * store on coroutineContext.
 */
package addedproducts

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.core.viewmodel.Preferences
import app.cache.monitor.CoroutineErrorLogging
import app.cache.provider.CloudApiHolder
import app.device.pairing.FeaturePreparer
import app.factory.core.DeviceMetadataRepository
import app.dashboard.ConnectionState
import app.dashboard.batteries.BatteryMonitor
import app.dashboard.batteries.DeviceBattery
import g.a.a.a.sheet.ModuleData
import g.a.a.a.sheet.ModuleRegistry
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.feature.ConnectionFeature
import app.feature.DeviceInfo
import app.feature.Feature
import app.device.DeviceManager.DeviceManagerListener
import app.util.d
import app.util.i
import events.ObservableEvent
import common.callback.Listener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class AddedProductViewModel(
        internal val deviceManager: DeviceManager,
        internal val addedProductDao: AddedProductStore,
        private val coroutineContext: CoroutineContext,
        addedProduct: AddedProduct,
        private val deviceAvailabilityMonitor: DeviceAvailabilityMonitor,
        internal val moduleRegistry: ModuleRegistry,
        internal val handler: Handler,
        metadataRepository: DeviceMetadataRepository,
        private val deviceHelper : FeaturePreparer,
        internal val sharedPref: Preferences,
        internal val api: CloudApiHolder)
    : DeviceManagerListener, PropertyChangeListener {

    internal var batteryMonitor: BatteryMonitor? = null
    val deviceInfoResolver: DeviceInfoModel
    /**
     * Replaced by a copy on each name change; the copy keeps the identifier, so the device getter
     * still finds the same device.
     */
    var addedProduct: AddedProduct = addedProduct
    val productName: MutableLiveData<String>
    val connectionState: MutableLiveData<ConnectionState>
    val connectEvent = ObservableEvent<AddedProductViewModel>()
    val disconnectEvent = ObservableEvent<AddedProductViewModel>()
    private val job = Job()
    /**
     * Runs on the main dispatcher under job; cancelling job also cancels pending store writes from
     * updateProductInDatabase.
     */
    internal val coroutineScope = CoroutineScope(job + Dispatchers.Main)

    init {
        deviceInfoResolver = DeviceInfoModel(deviceManager, metadataRepository, addedProduct)
        // The device-reported name wins, then the stored name, then an empty string; the result
        // goes through resolveDisplayName before productName exists.
        var name = deviceInfoResolver.deviceInfo?.name //try getting name from device
        d { "retrieveName {info:${deviceInfoResolver.deviceInfo}, infoName:$name device:${device}, model:$addedProduct}" }
        if (name == null){
            name= addedProduct.name ?: ""
        }
        name = resolveDisplayName(name)
        productName = MutableLiveData(name)
        connectionState = MutableLiveData(ConnectionState.DISCONNECTED)
        val connectionFeature = device?.getComponent(ConnectionFeature::class.java)
        if (connectionFeature != null && connectionFeature.isFeatureReady(ConnectionFeature::class.java)) {
            val connected = connectionFeature.isConnected()
            connectionState.value = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        }
	    // The contains check keeps the view model from being registered twice, which would deliver
	    // each onDeviceMade twice.
	    if (!deviceManager.listeners.contains(this)){
            deviceManager.listeners.add(this@AddedProductViewModel)
        }

        val connection = device
                ?.getComponent(ConnectionFeature::class.java)
        if (connection != null && connection.isFeatureReady(ConnectionFeature::class.java)){
            val connected = connection.isConnected()
            connectionState.value = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
            d { "AddedProduct has initial connection state of ${connectionState.value}" }
            // Already connected at construction, so features are prepared now instead of waiting
            // for onDeviceMade.
            if (connected) {
                connect()
            }
        }else{
            connectionState.value = ConnectionState.DISCONNECTED
        }
    }

    fun connect() {
        // Drops a pending FeatureCheckRunnable, and any other message on this handler, so an older
        // recheck cannot mark this attempt DISCONNECTED.
        handler.removeCallbacksAndMessages(null)
        val device = device
        deviceAvailabilityMonitor.activeDevice = device
        connectionState.setValue(ConnectionState.CONNECTING)
        // A device with no listeners is treated as out of reach, which sends control to the
        // delayed recheck.
        if (device != null && device.hasListeners()){
            d{"Connecting to $addedProduct"}
            deviceHelper.checkFeatures(device) {
                if (it) {
                    d{"Firmware prepared determining features for version:${getProductMetadataList()}"}
                    // Prepares the union of required features across all the device's modules; a
                    // failed feature check disconnects instead.
                    deviceHelper.prepareFeatures(device, getProductMetadataList().flatMap { module -> module.requiredFeatures }, ConnectionChangedHandler(this))
                }else{
                    disconnect()
                }
            }
        }else{
            d{"Unable to connect to ${productName.value} checking device availability to ensure added product is in range "}
            // Re-checks the device once it had time to come into range
            handler.postDelayed(addedproducts.FeatureCheckRunnable(this),10000)
        }
    }

    private class FeatureCheckRunnable(val viewModel: AddedProductViewModel): Runnable{
        override fun run() {
            // The != true test covers both a missing device and one without listeners.
            if (viewModel.device?.hasListeners() != true) {
                viewModel.connectionState.value = ConnectionState.DISCONNECTED
            }
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    fun disconnect() {
        handler.removeCallbacksAndMessages(null)
        var connectionFeature: ConnectionFeature?
        val device = device
        if (device == null){
            d{"Unable to disconnect ${productName.value}, no exiting connection"}
            connectionState.value = ConnectionState.DISCONNECTED
            return
        }
        val monitor = batteryMonitor
        if (monitor != null) {
            d { "Stopping battery monitoring for device '${device.identifier}'...'" }
            val liveData = monitor.batteries
            // The battery LiveData is detached from batteryStatuses before monitoring stops, so no
            // further values reach the mediator.
            this.batteryStatuses.removeSource(liveData)
            monitor.stopBatteryMonitor()
        }

        // Stops propertyChange from receiving name updates from this device.
        deviceInfoResolver.deviceInfo?.removePropertyChangeListener(this)
        
        device.let {
            connectionFeature = it.getComponent(ConnectionFeature::class.java)
            // With a connection feature, the final state is left to DisconnectCallback, and the
            // early return skips the immediate DISCONNECTED below.
            if (connectionFeature != null) {
                connectionFeature?.prepareFeature(ConnectionFeature::class.java, DisconnectingCallback(this))
            }
            if (connectionFeature != null) {
                return
            }
        }
        d { "Unable to disconnect from ${productName.value}, no connection feature. hasImplementations: ${device.hasListeners()}" }
        connectionState.value = ConnectionState.DISCONNECTED
    }
    
    /**
     * Looked up fresh on every read, so callers copy it into a local val to check and use the same
     * instance.
     */
    val device: Device?
        get() = deviceManager.getDevice(addedProduct.identifier)

    fun getProductMetadataList() : List<ModuleData> {
        val getDevice = device
        if (getDevice != null) {
            // A null from the registry becomes an empty list, so connect() then prepares no module
            // features.
            return moduleRegistry.modulesFor(getDevice) ?: listOf()
        }
        return listOf()
    }

    internal val featureEvents = ObservableEvent<DeviceIdentifier>()
    internal val batteryStatuses = MediatorLiveData<List<DeviceBattery>>()


    /**
     * CONNECTING counts as not connected.
     */
    fun isConnected() : Boolean {
        return connectionState.value == ConnectionState.CONNECTED
    }

    override fun onDeviceMade(manager: DeviceManager, device: Device) {
        // Events for other devices are ignored; for ours, DeviceInfo is prepared through
        // DeviceFeatureCallback.
        if (addedProduct.identifier.equals(device.identifier)){
            //That's us
            device.getComponent(DeviceInfo::class.java)?.prepareFeature(DeviceInfo::class.java,
                    DeviceFeatureCallback(this, device))
            // Only an attempt still waiting in connect() is retried here, and its pending recheck
            // is cancelled first.
            if(connectionState.value == ConnectionState.CONNECTING){
                d{"Device connected, that's you :D ${addedProduct.name}"}
                handler.removeCallbacksAndMessages(null)
                connect()
            }
        }
    }

    companion object {
        /**
         * Runs OnProductConnectedLambda in the view model's main scope with the logging error
         * handler; the returned Job lets the caller cancel it.
         */
        fun launchProductUpdates(viewModel: AddedProductViewModel): Job {
            val coroutineScope = viewModel.coroutineScope
            return coroutineScope
                    .launch(CoroutineErrorLogging.errorHandler) { OnProductConnectedLambda(viewModel)() }
        }
    }

    // Drops the metadata name when the given name starts or ends with it next to the brand
    fun resolveDisplayName(parent:String): String {
        var name =  ""
        // With metadata name X1, "X1 <brand> Pro" loses the prefix to give " <brand> Pro", and the
        // loop cuts the leading spaces to leave "<brand> Pro".
        if (parent.startsWith(deviceInfoResolver.getMetadataName() + " Acme Audio")) {
            name = parent.removePrefix(deviceInfoResolver.getMetadataName())

            for ((index, char) in name.withIndex()){
                if (!char.isWhitespace()) {
                    name = name.subSequence(index,name.length).toString()
                    break
                }
            }
            // If nothing but spaces is left, the full name is kept.
            return if (name.isNullOrBlank()) parent else name.trim()
        } else if (parent.endsWith("Acme Audio ${deviceInfoResolver.getMetadataName()}")) {
            name = parent.removeSuffix(deviceInfoResolver.getMetadataName())
            for ((index, char) in name.reversed().withIndex()){
                if (!char.isWhitespace()) {
                    // The index counts from the end, so length minus index keeps the text up to
                    // the last non-space character.
                    name = name.subSequence(0,(name.length - index)).toString()
                    break
                }
            }
            return if (name.isNullOrBlank()) parent else name.trim()
        }

        return parent
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        // A null event or another property fails this equals, so the !! below only runs on a
        // non-null event.
        if(event?.propertyName.equals("name")){
            val name = event!!.newValue.toString()
            d{"Model changed ${addedProduct.name} => $name"}
            addedProduct = addedProduct.copy(name = name)
            updateProductInDatabase(addedProduct)
        }
    }

    fun updateProductInDatabase(product: AddedProduct?) {
        if (product != null) {
            val name = product.name
            if (name != null){
                // The display name updates at once, while the store write runs later on
                // coroutineContext.
                productName.value = resolveDisplayName(name)
            }
            coroutineScope.launch(coroutineContext){
                addedProductDao.update(product)
                i{"Updated product $product in database"}
            }
        }
    }
}

class DisconnectingCallback(val viewModel: AddedProductViewModel) : Listener<Feature, Class<*>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        // The cast holds because this callback is only registered for ConnectionFeature in
        // disconnect().
        val connectionFeature = implementation as ConnectionFeature
        d { "disconnecting from ${viewModel.productName.value}" }
        connectionFeature.disconnect(DisconnectCallback(this))
    }
}
