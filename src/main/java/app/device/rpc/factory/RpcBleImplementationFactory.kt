/*
 * Turns BLE discoveries of earbuds and charging cases into sets of feature implementations, kept
 * in implementationsByKey and registered with the base registry. isFeatureSupported handles first
 * sightings, registerFeature refreshes known entries from later adverts, and unregisterFeature
 * tears them down. Case adverts go through processDiscovery, which builds case components only
 * after an earbud identifier related to the case has been stored in identifierMapper. Each case
 * discovery is kept in pendingDiscoveries so it can be reprocessed once a BatteryLevelsFeature
 * reports ready through handle. Pairing (onDevice) and readiness (handle) add the feature classes
 * the composite device still lacks.
 */
package app.device.rpc.factory

import android.content.Context
import android.os.Handler
import app.device.Device
import app.device.DeviceIdentifier
import app.headset.device.status.BatteryType
import app.headset.device.status.ChargingState
import app.ble.gatt.BleGattCallback
import app.ble.gatt.ForcedBleCommunicator
import ble.gatt.queue.OperationQueue.ArrayDequeQueueFactory
import app.bluetooth.discovery.Discovery
import app.feature.BatteryLevelsFeature
import app.feature.ConnectionSide
import app.feature.Feature
import app.gaia.GaiaVersion
import app.firmware.gaia.FirmwareDriver
import app.firmware.gaia.FirmwareDriver2
import app.gaia.handler.GaiaHandler
import app.gaia.handler.GaiaSession
import app.gaia.handler.RwcpHandler
import app.gaia.v2.CaseComponentV2
import gaia.v3.packet.UpgradeEndpoint
import app.reboot.identifier.IdentifierFinder
import bluetooth.implementation.BaseImplementation
import bluetooth.implementation.ImplementationRegistry
import app.rpc.RpcPolicy
import app.rpc.ble.advert.AdvertMarker
import app.rpc.ble.advert.RpcBleAdvertData
import app.rpc.ble.advert.RpcBleCaseAdvertData
import app.device.anc.AbstractFeature
import app.device.anc.NameFeature
import app.rpc.callback.ResponseHandler
import app.device.anc.RpcPairingImplementation
import app.rpc.callback.CommandChannel
import app.device.anc.DeviceCallback
import app.rpc.callback.Pairing
import app.rpc.config.ProductCodes
import app.rpc.config.ProductModel
import app.rpc.config.ProductModel.*
import px.model.BatteryStatus
import device.uuid.MacPrefixFilter
import app.util.toHexString
import kotlin.reflect.KClass

/**
 * The factory passes itself as the last two arguments of createFeatures, as both ResponseHandler
 * and DeviceCallback, for every set it builds in isFeatureSupported and onDevice.
 */
class RpcBleImplementationFactory(
    val context: Context,
    val pairedList: DeviceIdentifierMatcher,
    val advertUpdater: AdvertMarker,
    val handler: Handler,
    val sleepMonitor: RpcPolicy,
    val identifierFinder: IdentifierFinder<Discovery>
) : ImplementationRegistry(context), ResponseHandler, DeviceCallback {

    /**
     * PI5, PI7, PI5S2 and PI7S2 use MiraRpcFactory and every other listed model uses
     * RpcBleFactory. getValue throws for a model missing here, so every model decodable through
     * ProductCodes.modelsByCode needs an entry.
     */
    val handlersByModel = mapOf(
        PI3 to RpcBleFactory,
        PI4 to RpcBleFactory,
        PX5 to RpcBleFactory,
        PX7 to RpcBleFactory,
        PI5 to MiraRpcFactory,
        PI7 to MiraRpcFactory,
        PX7S2 to RpcBleFactory,
        PX7S2e to RpcBleFactory,
        PX8 to RpcBleFactory,
        PI5S2 to MiraRpcFactory,
        PI7S2 to MiraRpcFactory,
    )

    /**
     * Holds case discoveries only. processDiscovery removes and then re-adds a discovery because
     * adding an equal element to a set keeps the old instance, so removing first keeps the newest
     * advert data.
     */
    val pendingDiscoveries = mutableSetOf<Discovery>()
    /**
     * Filled with earbud identifiers in handle and queried in isFeatureSupported and
     * processDiscovery to turn a filter id into a stored identifier.
     */
    val identifierMapper = DeviceIdentifierMapper()

    /**
     * Returns true only when a new earbud advert produced implementations. Case adverts always
     * return false and are routed to processDiscovery instead.
     */
    override fun isFeatureSupported(discovery: Discovery): Boolean {
        if (discovery.manufacturerData == null) {
            log.error("RpcBleImplementationFactory not handling" +
                    " ${discovery.name} (${discovery.address}) manufacturer data null")
            return false
        }
        var advertData: RpcBleAdvertData? = null
        discovery.manufacturerData?.let { manufacturerData ->
            advertData = RpcBleAdvertData.ifValidAdvertisement(manufacturerData, discovery.scanRecord)
        }
        // Not an earbud advert, so the data is tried as a case advert. An unforced
        // processDiscovery always stores an entry under the serial hex key, either components or
        // an empty array, so later sightings of the same case only log this warning.
        if (advertData == null) {
            discovery.manufacturerData?.let {
                val caseAdvert = RpcBleCaseAdvertData.ifValidAdvertisement(it)
                if(caseAdvert != null) {
                    val componentMacString = caseAdvert.serialBytes.toHexString()
                    if (!implementationsByKey.containsKey(componentMacString)) {
                        processDiscovery(discovery, false)
                    } else {
                        log.warn("RpcBleImplementationFactory already aware of ${discovery.name} ($componentMacString)")
                    }
                }
            }
            return false
        }
        // An advert whose decoded name has no model in ProductCodes is rejected even though it
        // parsed as an earbud advert.
        return if(ProductCodes.modelsByCode[advertData!!.decodedName] == null) {
            log.warn("RpcBleImplementationFactory ignored ${discovery.name} (${discovery.address}) due to no matching fpCode {" +
                    " manufacturerData: ${discovery.manufacturerData.contentToString()}}")
            false
        } else {
            // discoveryKey and identifierValue come from the same call. identifierValue is the map
            // key set below, so the containsKey check catches later sightings of the same device.
            val discoveryKey = identifierFinder.findIdentifier(discovery)
            if (!implementationsByKey.containsKey(discoveryKey)) {
                val identifierResult = identifierFinder.identify(identifierFinder.strategy, discovery)
                val identifierKey = identifierResult?.name
                val identifierValue = identifierFinder.findIdentifier(discovery)
                var compareId = MacPrefixFilter.filterFor(identifierKey, identifierValue)

                // If identifierMapper already holds an identifier matching the filter id, that
                // stored object is used instead of the new one.
                compareId = identifierMapper.findIdentifier(compareId) ?: compareId
                compareId.properties["mac"] = discovery.address // read by the bond check, the MAC filter and onDevice

                val productModel = requireNotNull(ProductCodes.modelsByCode[advertData!!.decodedName])

                // Cannot fail for the current model list because every model in handlersByModel
                // has an entry, but it throws for a decodable model added without one.
                val factory = handlersByModel.getValue(productModel)
                // Only PI5 and PI7 get a null policy for the RPC handler. PI5S2 and PI7S2 still
                // receive sleepMonitor, and all models pass sleepMonitor to createFeatures.
                val advertHandler =
                    factory.createRpcHandler(context, handler, discovery, if (productModel == PI5 || productModel == PI7) null else sleepMonitor)
                val featureSet = FeatureSet()
                // The paired flag and the model decide which feature classes getFeatures returns,
                // so an unpaired device gets a different initial set.
                featureSet.isPaired = pairedList.matches(compareId)
                featureSet.productModel = productModel
                val features = featureSet.getFeatures
                var implementations = factory.createFeatures(
                    features,
                    discovery.address,
                    advertHandler,
                    compareId,
                    advertData!!,
                    sleepMonitor,
                    productModel,
                    this,
                    this
                )

                // PI5 and PI7 get a GAIA V3 UpgradeEndpoint appended to the earbud's own set.
                // Other models get case components later, as V2, when processDiscovery sees a case
                // advert.
                if (productModel == PI5 || productModel == PI7 ) {
                    implementations += createCaseComponents(compareId, discovery, GaiaVersion.V3)
                }

                // Stored before registration so lookups through findHandledKey can already find
                // this set when the registry reacts to addImplementations.
                implementationsByKey[identifierValue] = implementations
                addImplementations(implementations)
                true
            } else {
                log.warn("RpcBleImplementationFactory already aware of ${discovery.name} (${discoveryKey})")
                false
            }
        }
    }

    /**
     * A null key does nothing. A known key removes the earbud set and may drop related cases. An
     * unknown key is treated as a lost case advert.
     */
    override fun unregisterFeature(discovery: Discovery) {
        val discoveryKey = identifierFinder.findIdentifier(discovery)
        discoveryKey?.let { key ->
            val implementations = implementationsByKey[key]
            implementationsByKey.remove(key)
            if (implementations != null) {
                val earbudConnection = implementations.filterIsInstance<ConnectionSide>().firstOrNull()

                // True only when the first ConnectionSide's helper is a FirmwareDriver with
                // transfer or application started and not complete. For example, transferStarted
                // true and applicationComplete false gives true, so the case is kept. No
                // ConnectionSide, or a helper of another type, gives false.
                val gaiaUpdateInProgress = earbudConnection?.let { connectionSide ->
                    (connectionSide.helper as? FirmwareDriver)?.let { firmwareDriver ->
                        val updateInProgress =
                            (firmwareDriver.transferStarted ||
                                    firmwareDriver.applicationStarted) &&
                                    !firmwareDriver.applicationComplete
                        log.info("isGaiaUpdateInProgress? %s - {transferStarted:%s, applicationStarted:%s, applicationComplete:%s}",
                            updateInProgress, firmwareDriver.transferStarted, firmwareDriver.applicationStarted, firmwareDriver.applicationComplete)

                        return@let updateInProgress
                    }
                } ?: false

                if(!gaiaUpdateInProgress) {
                    log.info("RpcBleImplementationFactory force losing associated case component for earbud")

                    // For PI5 and PI7 this finds the UpgradeEndpoint appended at creation. If the
                    // set holds no FirmwareDriver2, null is passed below and every pending case's
                    // components are removed.
                    val caseComponent = implementations.filterIsInstance<FirmwareDriver2>().firstOrNull()

                    // pendingDiscoveries itself is not cleared, so these cases are still
                    // reprocessed on a later BatteryLevelsFeature.
                    pendingDiscoveries.forEach { discovery ->
                        removeCaseImplementations(discovery, caseComponent?.deviceIdentifier)
                    }
                } else {
                    log.warn("RpcBleImplementationFactory gaia update in progress, not losing associated case")
                }

                // Runs after the case decision, whichever branch was taken.
                implementations.forEach(::removeImplementation)
            } else {
                log.info("RpcBleImplementationFactory handling discovery lost, discovery is a case so losing that")
                // With a null identifier, whatever CaseComponentV2 entries exist under this
                // advert's serial key are dropped without an identity check.
                removeCaseImplementations(discovery, null)
            }
        }
    }

    /**
     * Acts only on case adverts. The entry under the serial hex key is removed when caseIdentifier
     * is null, or when it equals the first CaseComponentV2's identifier. A non-null caseIdentifier
     * with no CaseComponentV2 stored compares against null and removes nothing. Only
     * CaseComponentV2 instances are unregistered.
     */
    fun removeCaseImplementations(discovery: Discovery, caseIdentifier: DeviceIdentifier?) {
        discovery.manufacturerData?.let {
            val caseAdvert = RpcBleCaseAdvertData.ifValidAdvertisement(it)
            caseAdvert?.let { advert ->
                val caseMacString = advert.serialBytes.toHexString()
                val caseImplementations = implementationsByKey[caseMacString]
                val existingCaseImpl = caseImplementations?.filterIsInstance<CaseComponentV2>()?.firstOrNull()
                if (existingCaseImpl?.deviceIdentifier == caseIdentifier || caseIdentifier == null) {
                    log.info("Case discovery lost - raising implementation lost for case implementations.")
                    implementationsByKey.remove(caseMacString)
                    caseImplementations?.filterIsInstance<CaseComponentV2>()?.forEach(::removeImplementation)
                }
            }
        }
    }

    /**
     * Known key: refreshes the name and the pairing confirmation flag. Unknown key: the discovery
     * goes to processDiscovery with forcing on, which updates the pending list and pushes battery
     * data but creates no case components.
     */
    override fun registerFeature(discovery: Discovery) {
        identifierFinder.findIdentifier(discovery)?.let { discoveryKey ->
            val implementations = implementationsByKey[discoveryKey]
            if (implementations != null) {
                // Throws IllegalArgumentException both when no NameFeature exists and when its
                // typeName is not a ProductModel constant, since valueOf throws for unknown names.
                val model = implementations.filterIsInstance<NameFeature>()
                    .firstOrNull()
                    ?.typeName
                    ?.let { ProductModel.valueOf(it) }
                    ?: throw IllegalArgumentException("Required value was null.")

                // PI5 and PI7 keep their names; other models take the scan record name when one is
                // present.
                if (model != PI5 && model != PI7) {
                    implementations.filterIsInstance<NameFeature>()
                        .firstOrNull()
                        ?.let { nameFeature ->
                            discovery.scanRecord.deviceName?.let(nameFeature::updateName)
                        }
                }

                implementations.filterIsInstance<RpcPairingImplementation>()
                    .firstOrNull()
                    ?.let { pairing ->
                        discovery.manufacturerData?.let {
                            // A parsed value of 1 turns confirmation on, and any other value turns
                            // it off.
                            val flag = RpcBleAdvertData.parse(it[0], it)
                            val confirmOnPairing = flag == 1.toByte()
                            // Acts only on a change. Switching on also calls confirmIfWaiting;
                            // switching off only clears the flag.
                            if (pairing.confirmOnPairing != confirmOnPairing) {
                                pairing.confirmOnPairing = confirmOnPairing
                                if (confirmOnPairing) {
                                    pairing.confirmIfWaiting()
                                }
                            }
                        }
                    }

            } else {
                processDiscovery(discovery, true)
            }
        }
    }

    /**
     * Work is posted to handler, so it runs later on that handler's thread. It quietly returns if
     * no property value of the identifier is a stored key or no AbstractFeature exists.
     */
    override fun onDevice(deviceIdentifier: DeviceIdentifier) {
        handler.post {
            val key = findHandledKey(deviceIdentifier) ?: return@post
            val implementations = implementationsByKey[key] ?: return@post
            implementations.firstOrNull { it is RpcPairingImplementation }?.let(::removeImplementation)

            val feature = implementations.filterIsInstance<AbstractFeature>().firstOrNull() ?: return@post
            feature.onPaired()
            val identifier = feature.deviceIdentifier
            val rpcHandler = feature.rpcHandler
            // Throws if the set lacks a NameFeature, and valueOf throws for an unknown typeName.
            val model = ProductModel.valueOf(
                requireNotNull(implementationsByKey[key]?.filterIsInstance<NameFeature>()?.firstOrNull()?.typeName)
            )
            // Without a device no new features are created, but the pairing implementation is
            // still stripped from the stored set.
            val device = implementationsByKey[key]?.firstOrNull()?.device
            val features: Array<KClass<out Feature>> =
                if (device != null) filterFeatures("", model, device) else emptyArray()

            // the pairing implementation is left out, every other existing implementation is kept
            val pairedImplementations = handlersByModel.getValue(model).createFeatures(
                features,
                identifier.properties["mac"],
                rpcHandler,
                identifier,
                null,
                sleepMonitor,
                model,
                this,
                this
            ).toMutableList()
            implementationsByKey[key]?.forEach {
                if (it !is RpcPairingImplementation) {
                    pairedImplementations.add(it)
                }
            }
            // The stored array is replaced, and addImplementations receives the whole combined
            // array, including implementations registered earlier.
            val updatedImplementations = pairedImplementations.toTypedArray()
            implementationsByKey[key] = updatedImplementations
            addImplementations(updatedImplementations)
        }
    }

    /**
     * With a model and a String savingId, that string is the firmware version passed to
     * filterFeatures, and the missing features are created with null callbacks. A
     * BatteryLevelsFeature then records its identifier and reprocesses pending cases.
     */
    override fun handle(identifier: DeviceIdentifier, model: ProductModel?, feature: Feature, savingId: Any?) {
        log.info("RpcBleImplementationFactory aware of implementation ready$savingId for $identifier")
        if(model != null) {
            val key = findHandledKey(identifier)
            val impls = implementationsByKey[key]
            val firstFeature = impls?.firstOrNull() as? AbstractFeature

            // Returning here also skips the BatteryLevelsFeature step below, and so does the
            // empty-filter return further down.
            if (key == null || impls.isNullOrEmpty() || firstFeature == null) {
                log.info(
                    "RpcBleFactory error extending feature id:$key, existing:$impls, first:$firstFeature"
                )
                return
            }

            (savingId as? String)?.let { compositeDeviceKey ->
                val compositeDevice =
                    implementationsByKey[key]?.firstOrNull()?.device

                val filteredFeatures = implementationsByKey[key]?.let {
                    compositeDevice?.let {
                        filterFeatures(
                            compositeDeviceKey,
                            model,
                            compositeDevice
                        )
                    }
                } ?: emptyArray()

                // For example, if the composite device already has every class getFeatures lists,
                // nothing is created and the method ends.
                if (filteredFeatures.isEmpty()) {
                    return
                }

                val factory = handlersByModel.getValue(model)

                val newlyCreated = factory.createFeatures(
                    filteredFeatures, identifier.properties["mac"],
                    firstFeature.rpcHandler,
                    identifier,
                    null,
                    sleepMonitor,
                    model,
                    null,
                    null
                )

                addImplementations(newlyCreated)
                // The new features are appended after the existing ones, so the first element,
                // which lookups use as the AbstractFeature, stays the same.
                implementationsByKey[key] =
                    impls + newlyCreated
            }
        }

        // An equal identifier already in the mapper is replaced by this object, otherwise the
        // identifier is added. Either way, each pending case is reprocessed unforced so it can now
        // find its earbud.
        if(feature is BatteryLevelsFeature) {
            var previousId: DeviceIdentifier? =
                null
            identifierMapper.identifiers.find { it == identifier }?.let {
                previousId =
                    it
            }
            if(previousId != null) {
                identifierMapper.logger.info("DeviceIdentifierMapper updating $identifier in the stored identifiers")
                identifierMapper.identifiers.remove(previousId)
                identifierMapper.identifiers.add(identifier)
            } else {
                identifierMapper.logger.info("DeviceIdentifierMapper adding $identifier to the stored identifiers")
                identifierMapper.identifiers.add(identifier)
            }
            // A copy is iterated because processDiscovery removes and re-adds entries of
            // pendingDiscoveries, which would break direct iteration.
            pendingDiscoveries.toList().forEach { discovery ->
                processDiscovery(discovery, false)
            }
        }
    }

    /**
     * Ignores anything that is not a case advert. When not forced, it builds or resets components
     * under the case's serial hex key. In both modes, it then pushes the case battery level and
     * ids to the matching earbud sets.
     */
    fun processDiscovery(discovery: Discovery, forceCaseComponents: Boolean) {
        discovery.manufacturerData?.let {
            val caseAdvert = RpcBleCaseAdvertData.ifValidAdvertisement(it)
            if (caseAdvert != null) {
                pendingDiscoveries.remove(discovery)
                pendingDiscoveries.add(discovery)
                val componentIdString = caseAdvert.serialBytes.toHexString()
                if (!forceCaseComponents) {
                    // Filter id COMPONENT_RELATION_KEY with the case serial hex, looked up in
                    // identifierMapper, which handle fills from ready battery features.
                    val compareId = MacPrefixFilter.filterFor("COMPONENT_RELATION_KEY", componentIdString)
                    val earbudConnectionId = identifierMapper.findIdentifier(compareId)

                    if (earbudConnectionId != null) {
                        // Old case components are unregistered first, so repeated adverts do not
                        // leave duplicates registered.
                        implementationsByKey[componentIdString]?.forEach(::removeImplementation)
                        val caseComponents = createCaseComponents(
                            earbudConnectionId,
                            discovery,
                            GaiaVersion.V2
                        )
                        implementationsByKey[componentIdString] = caseComponents
                        addImplementations(caseComponents)
                    } else {
                        // An empty placeholder marks the case as seen, so isFeatureSupported skips
                        // it until handle reprocesses it.
                        implementationsByKey[componentIdString] = emptyArray()
                    }
                }

                // find corresponding earbud components and give them battery information
                implementationsByKey.values.toList().forEach { implementations ->
                    val firstImplementation: BaseImplementation? = implementations.firstOrNull()
                    // Only the first implementation's identifier is checked for a
                    // COMPONENT_RELATION_KEY equal to the case serial hex.
                    firstImplementation?.deviceIdentifier?.properties?.let { properties ->
                        val identifierComponentId = properties["COMPONENT_RELATION_KEY"]
                        if (identifierComponentId == componentIdString) {
                            val implsToNotify =
                                implementations.filterIsInstance<CommandChannel>()
                                    .filter { it.accepts(caseAdvert.serialBytes) }

                            // Battery is reported with type CASE, the advert's level and
                            // NOT_CHARGING every time, whatever the case is doing.
                            implsToNotify.forEach { notifyImpl ->
                                val caseStatus =
                                    BatteryStatus(
                                        BatteryType.CASE,
                                        caseAdvert.batteryLevel.toInt(),
                                        ChargingState.NOT_CHARGING,
                                        true
                                    )
                                notifyImpl.onNotify(caseStatus)
                            }

                            // Lazy, so the factory code and the hex string are computed only if
                            // some Pairing accepts, and only once for all of them.
                            val id1 = lazy { caseAdvert.factoryCode }
                            val id2 = lazy { caseAdvert.serialBytes.toHexString() }

                            val implsToStore =
                                implementations.filterIsInstance<Pairing>()
                                    .filter { it.accepts(caseAdvert.serialBytes) }

                            implsToStore.forEach { storeImpl ->
                                storeImpl.store(id1.value, id2.value)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a separate GATT stack per call, with one GaiaSession shared by the GAIA and RWCP
     * handlers. The local handler declared below shadows the Android Handler field, which the
     * communicator still receives because it is created first.
     */
    fun createCaseComponents(
        compareId: DeviceIdentifier,
        discovery: Discovery,
        version: GaiaVersion
    ): Array<FirmwareDriver2> {
        val gattCallback = BleGattCallback()
        val communicator = ForcedBleCommunicator(
            context,
            discovery.device,
            gattCallback,
            discovery,
            handler,
            ArrayDequeQueueFactory()
        )
        val session = GaiaSession(communicator, gattCallback)
        val handler = GaiaHandler(version, session)
        val rwcpHandler = RwcpHandler(session)

        return when(version) {
            // V2 yields a CaseComponentV2, and any other version yields an UpgradeEndpoint, both
            // wrapping compareId.
            GaiaVersion.V2 -> arrayOf<FirmwareDriver2>(CaseComponentV2(handler, rwcpHandler, compareId))
            else -> arrayOf<FirmwareDriver2>(UpgradeEndpoint(handler, rwcpHandler, compareId))
        }
    }

    /**
     * Always asks for the paired feature set of the model and firmware version, then drops classes
     * the device already has as components. For example, a device holding all but one class
     * returns an array of one.
     */
    fun filterFeatures(
        firmwareVersion: String,
        model: ProductModel,
        compositeDevice: Device
    ): Array<KClass<out Feature>> {
        val featureSet = FeatureSet()
        featureSet.isPaired = true
        featureSet.productModel = model
        featureSet.firmwareVersion = firmwareVersion
        val unfiltered = featureSet.getFeatures.toList()

        val filteredFeatures = unfiltered.filter { feature ->
            !compositeDevice.hasComponent(feature.java)
        }.toTypedArray()
        return filteredFeatures
    }

    /**
     * Returns the first property value of the identifier, in the properties map's iteration order,
     * that is a key in implementationsByKey, or null when there is none.
     */
    fun findHandledKey(id: DeviceIdentifier): String? {
        return id.properties.values.find { idString ->
            implementationsByKey.containsKey(idString)
        }
    }
}
