package addedproducts

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.core.viewmodel.Preferences
import app.core.monitor.AppExecutors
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
import devices.DeviceFeature
import app.device.DeviceManager
import app.bluetooth.discovery.Discoverer
import devices.feature.ConnectionFeature
import devices.feature.DeviceInfo
import devices.feature.FeatureImplementation
import app.device.DeviceManagerListener
import events.ObservableEvent
import app.util.s
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tasks.callbacks.ImplementationListener
import kotlin.coroutines.CoroutineContext
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class AddedProductViewModel(
        private val deviceManager: DeviceManager,
        private val addedProductDao: AddedProductDao,
        private val coroutineContext: CoroutineContext,
        addedProduct: AddedProduct,
        private val deviceAvailabilityMonitor: DeviceAvailabilityMonitor,
        private val moduleRegistry: ModuleRegistry,
        private val handler: Handler,
        metadataRepository: DeviceMetadataRepository,
        private val deviceHelper : FeaturePreparer,
        private val sharedPref: Preferences,
        private val api: CloudApiHolder)
    : DeviceManagerListener, PropertyChangeListener {

    private var batteryMonitor: BatteryMonitor? = null
    private val deviceInfoResolver: DeviceInfoModel
    private var addedProduct: AddedProduct = addedProduct
    val productName: MutableLiveData<String>
    val connectionState: MutableLiveData<ConnectionState>
    val connectEvent = ObservableEvent<AddedProductViewModel>()
    val disconnectEvent = ObservableEvent<AddedProductViewModel>()
    private val job = Job()
    private val coroutineScope = CoroutineScope(job + Dispatchers.Main)

    init {
        deviceInfoResolver = DeviceInfoModel(deviceManager, metadataRepository, addedProduct)
        var name = deviceInfoResolver.getInfoFeature()?.name //try getting name from device
        d { "retrieveName {info:${deviceInfoResolver.getInfoFeature()}, infoName:$name device:${getDevice()}, model:$addedProduct}" }
        if (name == null){
            name= addedProduct.name ?: ""
        }
        name = resolveDisplayName(name)
        productName = MutableLiveData(name)
        connectionState = MutableLiveData(ConnectionState.DISCONNECTED)
        val connectionFeature = getDevice()?.getComponent(ConnectionFeature::class.java)
        if (connectionFeature != null && connectionFeature.hasListeners(ConnectionFeature::class.java)) {
            val connected = connectionFeature.isConnected()
            connectionState.value = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        }
	    if (!deviceManager.getManagerListeners().contains(this)){
            deviceManager.getManagerListeners().add(this@AddedProductViewModel)
        }

        val connection = getDevice()
                ?.getComponent(ConnectionFeature::class.java)
        if (connection != null && connection.hasListeners(ConnectionFeature::class.java)){
            val connected = connection.isConnected()
            connectionState.value = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
            d { "AddedProduct has initial connection state of ${connectionState.value}" }
            if (connected) {
                connect()
            }
        }else{
            connectionState.value = ConnectionState.DISCONNECTED
        }
    }

    fun connect() {
        handler.removeCallbacksAndMessages(null)
        val device = getDevice()
        deviceAvailabilityMonitor.currentDevice = device
        connectionState.setValue(ConnectionState.CONNECTING)
        if (device != null && device.hasImplementations()){
            d{"Connecting to $addedProduct"}
            deviceHelper.checkFeatures(getDevice()) {
                if (it) {
                    d{"Firmware prepared determining features for version:${getProductMetadataList()}"}
                    deviceHelper.prepareFeatures(device, s.J1(getProductMetadataList()), ConnectionChangedHandler(this))
                }else{
                    disconnect()
                }
            }
        }else{
            d{"Unable to connect to ${productName.value} checking device availability to ensure added product is in range "}
            // Re-checks the device once it had time to come into range
            handler.postDelayed(FeatureCheckRunnable(this),10000)
        }
    }

    private class FeatureCheckRunnable(val viewModel: AddedProductViewModel): Runnable{
        override fun run() {
            if (viewModel.getDevice()?.hasImplementations() == false) {
                viewModel.connectionState.value = ConnectionState.DISCONNECTED
            }
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    fun disconnect() {
        handler.removeCallbacksAndMessages(null)
        var connectionFeature: FeatureImplementation?
        val device = getDevice()
        if (device == null){
            d{"Unable to disconnect ${productName.value}, no exiting connection"}
            connectionState.value = ConnectionState.DISCONNECTED
            return
        }
        val monitor = batteryMonitor
        if (monitor != null) {
            d { "Stopping battery monitoring for device '${getDevice()?.identifier}'...'" }
            val liveData = monitor.batteries
            this.batteryStatuses.removeSource(liveData)
            monitor.stopBatteryMonitor()
        }

        deviceInfoResolver.getInfoFeature()?.removeListener(this)
        
        getDevice()?.let {
            connectionFeature = it.getComponent(ConnectionFeature::class.java)
            if (connectionFeature != null) {
                connectionFeature?.addListener(ConnectionFeature::class.java, ImplementationCallback(this))
            }
            if (connectionFeature != null) {
                return
            }
        }
        d { "Unable to disconnect from ${productName.value}, no connection feature. hasImplementations: ${getDevice()?.hasImplementations()}" }
        connectionState.value = ConnectionState.DISCONNECTED
    }
    
    fun getDevice(): Device? {
        return deviceManager.getDevice(addedProduct.identifier)
    }

    fun getProductMetadataList() : List<ModuleData> {
        val getDevice = getDevice()
        if (getDevice != null) {
            return moduleRegistry.modulesFor(getDevice) ?: listOf()
        }
        return listOf()
    }

    override fun onManagerStarted(manager: DeviceManager) {

    }

    internal val featureEvents = ObservableEvent<DeviceFeature>()
    internal val batteryStatuses = MediatorLiveData<List<DeviceBattery>>()


    fun isConnected() : Boolean {
        return connectionState.value == ConnectionState.CONNECTED
    }

    override fun onDiscovererAdded(manager: DeviceManager, discoverer: Discoverer) {
        s.N(manager, discoverer)
    }

    override fun onDeviceFound(manager: DeviceManager, device: Device) {
        s.M(manager, device)
    }

    override fun onDeviceConnected(manager: DeviceManager, device: Device) {
        if (addedProduct.identifier.equals(device.identifier)){
            //That's us
            device.getComponent(DeviceInfo::class.java)?.addListener(DeviceInfo::class.java,
                    DeviceInfoCallback(this, device))
            if(connectionState.value == ConnectionState.CONNECTING){
                d{"Device connected, that's you :D ${addedProduct.name}"}
                handler.removeCallbacksAndMessages(null)
                connect()
            }
        }
    }

    override fun onDeviceDisconnected(manager: DeviceManager, device: Device) {
    }

    override fun onManagerStopped(manager: DeviceManager) {
    }

    companion object {
        fun launchProductUpdates(viewModel: AddedProductViewModel): Job {
            val coroutineScope = viewModel.coroutineScope
            return coroutineScope
                    .launch(AppExecutors.coroutineErrorHandler) { viewModel.updateProductInDatabase(viewModel.addedProduct) }
        }
    }

    // Drops the metadata name when the given name starts or ends with it next to the brand
    fun resolveDisplayName(parent:String): String {
        var name =  ""
        if (parent.startsWith(deviceInfoResolver.getMetadataName() + " Acme Audio")) {
            name = parent.removePrefix(deviceInfoResolver.getMetadataName())

            for ((index, char) in name.withIndex()){
                if (!char.isWhitespace()) {
                    name = name.subSequence(index,name.length).toString()
                    break
                }
            }
            return if (name.isNullOrBlank()) parent else name.trim()
        } else if (parent.endsWith("Acme Audio ${deviceInfoResolver.getMetadataName()}")) {
            name = parent.removeSuffix(deviceInfoResolver.getMetadataName())
            for ((index, char) in name.reversed().withIndex()){
                if (!char.isWhitespace()) {
                    name = name.subSequence(0,(name.length - index)).toString()
                    break
                }
            }
            return if (name.isNullOrBlank()) parent else name.trim()
        }

        return parent
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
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
                productName.value = resolveDisplayName(name)
            }
            coroutineScope.launch(coroutineContext){
                addedProductDao.update(product)
                i{"Updated product $product in database"}
            }
        }
    }
}

class ImplementationCallback(val viewModel: AddedProductViewModel) : ImplementationListener<FeatureImplementation, Class<*>> {
    override fun onImplementation(implementation: FeatureImplementation, feature: Class<*>) {
        val connectionFeature = implementation as ConnectionFeature
        d { "disconnecting from ${viewModel.productName.value}" }
        connectionFeature.setRetain(DisconnectCallback(this))
    }
}
