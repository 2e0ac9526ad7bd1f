/*
 * Runs a firmware update through a device's features. startUpdate checks the update directory,
 * builds the component list and enters firmware mode. Each component is then streamed through a
 * FirmwareMode feature, chosen by whether it is earbuds or a case. After a successful transfer the
 * driver raises application start and arms the reboot watcher; the timeout, a later deviceUpdated
 * call or onDeviceLost then either prepares the component again or ends the update. The boolean
 * fields carry state between these asynchronous callbacks, and both completion paths may reset the
 * OTA content key before reporting.
 */
package app.firmware.gaia

import common.error.BleError
import common.callback.Listener
import app.device.Device
import app.device.DeviceManager
import app.device.driver.BaseDriver
import app.feature.Feature
import app.feature.FirmwareModeFeature
import app.gaia.datasource.FileDataSource
import app.gaia.device.component.Component
import app.gaia.device.component.ComponentRegistry
import app.gaia.ota.OtaFeature
import app.gaia.listener.OtaResetFeature
import firmware.FunctionRunnable
import gaia.v3.packet.UpgradeCapable
import app.reboot.RebootWatcher
import java.io.File
import java.util.Arrays
import java.util.concurrent.TimeUnit

class FirmwareDriver(device: Device, val rebootWatcher: RebootWatcher, val componentHandler: ComponentRegistry) : BaseDriver(device) {

    /**
     * Set by raiseTransferStarted, cleared by raiseTransferComplete and reported through
     * isTransferring.
     */
    var transferring = false
    /**
     * Set by raiseApplicationStarted; cleared when each transfer starts and by
     * raiseApplicationComplete.
     */
    var appStarted = false
    /**
     * Data source of the component being sent; startComponent replaces it, and startFirmwareMode
     * throws if it is still null.
     */
    var firmwareFile: FileDataSource? = null
    /**
     * Lets prepareComponent schedule one preparation per component start; only startComponent
     * clears it.
     */
    var preparing = false
    /**
     * Set by deviceUpdated when the selected component's implementation disappears after
     * application start, so that its return triggers a new preparation.
     */
    var lostFeature = false
    /**
     * While true, deviceUpdated does not count a non-retained device as lost; startComponent and
     * stopWatching clear it.
     */
    var switchingDevices = false


    fun onManagerAttached(manager: DeviceManager) {}
    fun onManagerDetached(manager: DeviceManager) {}
    override fun onReset() {}

    fun isAppStarted() = appStarted
    override fun isTransferring() = transferring

    fun startFirmwareMode(mode: FirmwareMode)
    {
        // Discovery is stopped before streaming, and progress and completion go through handler
        // objects bound to this driver.
        getDevice()!!.manager.stopDiscovery()
        mode.transfer(requireNotNull(firmwareFile), StateProgressHandler(this), CompletionHandler(this))
    }

    fun startComponent(mode: FirmwareMode, component: Component)
    {
        switchingDevices = false
        preparing = false

        firmwareFile = FileDataSource (component.file)

        // Each raw progress value goes through componentHandler.updateProgress under the
        // component's type name, and the value it returns is what gets raised.
        mode.transfer(firmwareFile!!, { progress -> raiseTransferProgress(component.type.name, componentHandler.updateProgress(component.type.name, progress)) }) { error ->
            if (error != null) {
                // A failed transfer never raises application start; raiseTransferComplete also
                // stops watching and may reset the OTA key first.
                log.error("Gaia not raising application started due to error - " + error)
                raiseTransferComplete(error)
            } else {
                // mark transfer complete but application started
                raiseTransferComplete(null)
                // On success the transfer is reported complete before application start, and the
                // 120 s (120000 ms) reboot watch is then armed with rebootTimeout.
                raiseApplicationStarted()

                // watch for the current component to reboot
                rebootWatcher.start(FunctionRunnable(rebootTimeout), TimeUnit.SECONDS.toMillis(120))
            }
        }
    }

    /**
     * Undoes the setup from raiseTransferStarted and startComponent: the manager listener, the
     * pending reboot watch and the switching flag.
     */
    fun stopWatching() {
        // stop device events
        getDevice()?.manager?.listeners?.remove(this)

        // stop device reboot
        rebootWatcher.stop()

        // flag not switching anymore
        switchingDevices = false
    }

    /**
     * Reads the device and the registry's selected component when the watch fires, not when it was
     * armed.
     */
    val rebootTimeout: () -> Unit = {
        log.debug("Gaia firmware driver reboot timeout, checking if still around")

        val device = getDevice()
        val component = componentHandler.selectedComponent

        // only continue if the device is still around and still supports the component
        if (device != null && component != null && componentHandler.supports(device, component)) {
            log.warn("Gaia firmware driver found device still around, attempting to handle reboot")

            // prepare the current component again
            prepareComponent(component)
        } else {
            // Otherwise the update ends with code 100, which also clears retain and stops
            // watching.
            raiseApplicationComplete( newError(100) )
        }
    }

    /**
     * Setup failures in startUpdate use code 0, a missing device or feature uses 100, and
     * shouldResetOtaKey tests for 999.
     */
    fun newError(code: Int) = BleError("FirmwareDriver", code, null)

    fun prepareComponent(component: Component) {

        // make sure we're only preparing the device once
        synchronized(this){
            // The check and the set happen under the driver's monitor, so rebootTimeout and
            // deviceUpdated cannot both schedule UpgradeStarter.
            if (preparing) return
            preparing = true
        }

        log.debug("Gaia driver hasLostFeature and now got required implementation, preparing it")
        // Stopping first drops any pending rebootTimeout, because the same watcher then runs
        // UpgradeStarter after 5 s (5000 ms).
        rebootWatcher.stop()

        // need to wait before preparing the device. It takes some time before the device is actually ready to apply upgrade call
        log.debug("Gaia driver delaying 5s before starting to prepare, device will have chance to get ready")

        rebootWatcher.start(UpgradeStarter(this, component), TimeUnit.SECONDS.toMillis(5))
    }

    /**
     * The driver is a manager listener from raiseTransferStarted onward; events for other devices
     * are ignored.
     */
    override fun onDeviceLost(manager: DeviceManager, lostDevice: Device) {
        // check the devices are the same
        if (getDevice() != lostDevice) return

        log.error("Gaia firmware update lost complete device {transferring: " + transferring + "}")

        raiseApplicationComplete( newError(100) )
    }

    fun resetOta(complete: () -> Unit) {
        // failing, so try resetting OTA key
        val device = getDevice()

        // complete is either handed to resetOtaContentKey or called right away when the device or
        // feature is missing.
        val otaReset = device?.getComponent(OtaResetFeature::class.java)
        if (otaReset != null) otaReset.resetOtaContentKey(complete)
        else {
            log.warn("Gaia driver could not find device or OTAReset feature")

            // otherwise, still report error
            complete()
        }
    }

    fun shouldResetOtaKey(error: BleError?): Boolean {
        log.info("Gaia driver checking if should reset ota key {error:%s, component:%s}", error, componentHandler.selectedComponent)

        // True only for code 999 while the selected component is earbuds; a null error, any other
        // code, a case component or no selection gives false.
        return error != null && error.code == 999 && componentHandler.selectedComponent?.isEarbuds() == true
    }

    // looks up the feature on the device and runs the action once its implementation is available
    fun <T : Feature> withFeature(featureClass: Class<T>, action: (T) -> Unit) {
        // If the feature exists, action runs only from onFeatureReady, possibly after this call
        // returns; if it does not, action never runs and the update ends with code 100.
        val feature = getDevice()?.getComponent(featureClass)
        if (feature != null) {
            feature.prepareFeature(featureClass, object : Listener<T, Class<T>>() {
                override fun onFeatureReady(implementation: T, type: Class<T>) {
                    action(implementation)
                }
            })
            return
        }

        raiseApplicationComplete( newError(100) )
    }

    override fun raiseTransferStarted() {
        log.info("Gaia firmware raising transfer start")

        transferring = true
        appStarted = false

        // watch for lost device
        val device = getDevice()!!
        val manager = device.manager
        // The listener is added only when absent, so later components do not register the driver
        // twice; a null device throws here.
        if (!manager.listeners.contains(this)) manager.listeners.add(this)

        super.raiseTransferStarted()
    }

    override fun raiseTransferComplete(error: BleError?) {
        log.info("Gaia firmware raising transfer complete")

        transferring = false

        // Only failures stop watching here, because after a success startComponent still relies on
        // the listener and the reboot watch.
        if (error != null) stopWatching()

        // reset the OTA key first if needed
        if (shouldResetOtaKey(error)) resetOta { super.raiseTransferComplete(error) }
        else super.raiseTransferComplete(error)
    }

    override fun raiseApplicationStarted() {
        log.info("Gaia firmware raising application start")

        // when app started, we're not transferring anymore
        appStarted = true

        super.raiseApplicationStarted()
    }

    override fun raiseApplicationComplete(error: BleError?) {
        log.info("Gaia firmware raising application complete")

        appStarted = false

        // flag device as not retained
        getDevice()?.setRetain(null, false)

        // This tears down the listener and the watcher before the result is forwarded, possibly
        // after the OTA key reset.
        stopWatching()

        // reset the OTA key first if needed
        if (shouldResetOtaKey(error)) resetOta { super.raiseApplicationComplete(error) }
        else super.raiseApplicationComplete(error)
    }

    override fun deviceUpdated() {
        val device = getDevice()
        // Requires a selected component; without one this call throws instead of reporting an
        // error.
        val component = componentHandler.selectedComponent ?: throw IllegalStateException("No component set to be updating")

        // The device counts as lost if the object is gone; it also counts as lost if it is neither
        // retained nor changing retain, switching is off, and it lacks its component's feature
        // (UpgradeCapable for earbuds, OtaFeature for a case). A component of neither kind is
        // never lost here.
        val lostDevice = if (device == null) {
            log.warn("Gaia driver could not get device object, throwing lost device")
            true
        } else if (!device.retain && !device.retainChanged) {
            // if lost device and we're switching devices, that's expected but flag it
            if (switchingDevices) {
                log.warn("Gaia driver got device updated while !retained, but was switching devices")
                false
            }
            else if (component.isEarbuds()) !device.hasComponent(UpgradeCapable::class.java)
            else component.isCase() && !device.hasComponent(OtaFeature::class.java)
        } else false

        if (lostDevice) {
            log.error("Gaia firmware update lost device in updated call, {currentComponent:%s, device:%s}", component, device)
            raiseApplicationComplete( newError(100) )
            return
        }

        var restart = false

        // device is non-null here, because a null device made lostDevice true.
        val hasImpl = componentHandler.supports(device!!, component)
        log.info("Gaia deviceUpdated {component:%s, appStartedRaised:%s, hasRequiredImplementation:%s, hasLostFeature:%s}", component, applicationStarted, hasImpl, lostFeature)
        // After application start, a first update without the implementation sets lostFeature; a
        // later update with it back sets restart.
        if (applicationStarted) {
            // if we no longer have the required component implementation, flag it
            if (!hasImpl) lostFeature = true

            // if the required implementation is back after being lost, prepare the component again
            else if (lostFeature) restart = true
        }

        if (!restart) return

        if (componentHandler.supports(device, component)) prepareComponent(component)
    }

    override fun startUpdate(path: String, version: String) {
        val directory = File(path)

        val fileNames = directory.list()

        // A null listing or three or more entries fails with code 0; an empty listing passes this
        // check.
        if (fileNames == null || fileNames.size > 2) {
            log.error("Gaia firmware driver did not find 1-2 files in dir " + Arrays.toString(fileNames))
            raiseTransferComplete(newError(0))
            return
        }

        val device = getDevice()!!

        // A zero count means nothing could be built from the directory, so the update fails before
        // any feature is touched.
        val componentCount = componentHandler.generateComponents(device, directory, version)
        if (componentCount == 0) {
            log.error("Gaia firmware driver could not generate any components " + Arrays.toString(fileNames))
            raiseTransferComplete(newError(0))
            return
        }

        // have to check that we have the correct impl of the device
        val hasImpl = componentHandler.components.all { componentHandler.supports(device, it) }
        if (!hasImpl) {
            log.error("Gaia firmware driver missing required implementation for components")
            raiseTransferComplete(newError(0))
            return
        }

        // The first component is not started here; startNext is handed to EnterModeCallback, and
        // startNextComponent runs only if that callback calls it.
        val startNext: () -> Unit = { startNextComponent() }

        // now start updating the device
        val mode = device.getComponent(FirmwareModeFeature::class.java)
        if (mode != null) {
            mode.prepareFeature(FirmwareModeFeature::class.java, FeatureBinder(EnterModeCallback(this, startNext)))
        }
        else {
            log.error("Cannot complete firmware update due to missing FirmwareMode implementation")
            raiseTransferComplete(newError(0))
        }
    }

    fun startNextComponent() {
        // look for the next component to update
        val next = componentHandler.nextComponent
        // The next component comes from the registry, so each call moves the update on by one
        // component.
        log.debug("Gaia driver startNextComponent {nextComponent: %s, componentsLeft: %d}", next, componentHandler.getComponentCount())

        // update the transferring flag
        raiseTransferStarted()

        // Earbuds stream through UpgradeCapable and a case through OtaFeature; neither branch runs
        // for any other component.
        if (next.isEarbuds()) withFeature(UpgradeCapable::class.java) { f -> startComponent(f, next) }
        else if (next.isCase()) withFeature(OtaFeature::class.java) { f -> startComponent(f, next) }
    }
}
