package app.factory.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.Device
import app.feature.DeviceInfo
import app.metadata.MetadataUpdater
import app.metadata.PackageNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Responsible for communicating with the [MetadataUpdater] and caching/delivering matching [DeviceMetadata].
 */
class DeviceMetadataRepository(
    /**
     * The subject object for metadata.
     */
    val packageManager: MetadataUpdater,
    appName: String, private val coroutineContext: CoroutineContext
) : MetadataUpdater.UpdateListener {

    /**
     * Emits new lists of our live data objects whenever the packages are refreshed.
     */
    val metadataList = MutableLiveData<List<LiveData<DeviceMetadata>>>()

    /**
     * Caches of this repository identified by device model.
     */
    private val metadataByModel = mutableMapOf<String, MutableLiveData<DeviceMetadata>>()

    val userAgent = "${appName}3.1.8.174/${System.getProperty("http.agent")}"

    private val job = Job()
    /**
     * Launches run on the main thread, so LiveData.value may be set directly in
     * refreshFromPackages.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)


    init {
        // Keeps the repository from being registered twice, which would refresh twice per update.
        if (!packageManager.listeners.contains(this)) {
            packageManager.listeners.add(this)
        }
    }

    override fun onUpdateFailed(updater: MetadataUpdater, e: Error?) {
        if (e != null) {
            e.message
        }

        // A failed update still rebuilds from whatever packages the root currently lists.
        scope.launch { refreshFromPackages(updater.rootPackage.listChildren()) }
    }

    override fun onCacheUpdated(updater: MetadataUpdater, refreshChildren: Boolean) {
        // Refreshes when nothing is cached yet or when children must be refreshed; otherwise
        // cached entries stay as they are.
        if (metadataByModel.isEmpty() || refreshChildren) {
            scope.launch { refreshFromPackages(updater.rootPackage.listChildren()) } // the fetch calls from a worker thread
        }
    }

    /**
     * Gets a [DeviceMetadata] instance from cache or creates one then gets a live data instance for it.
     */
    fun metadataFor(device: Device?): LiveData<DeviceMetadata> {
        "Attempting to retrieve metadata for device '$device'"

        // A null device, or one without DeviceInfo, gets a fresh LiveData that is not cached and
        // never receives a value.
        val info = device?.getComponent(DeviceInfo::class.java)

        if (info == null) {
            return MutableLiveData()
        }



        // Lookup order is product code, then model name. If neither is cached, a placeholder is
        // cached under the model name so a later refresh for that model fills it.
        return metadataByModel[info.productCode]
                ?: metadataByModel[info.modelName]
                ?: {
                    "No metadata found for '${info.modelName}' or " +
                            "'${info.productCode}' {keys: ${metadataByModel.keys}}"

                    val key = info.modelName
                    metadataByModel[key] ?: MutableLiveData<DeviceMetadata>().let {
                        metadataByModel[key] = it
                        it
                    }
                }.invoke()
    }

    /**
     * Gets a [DeviceMetadata] instance from cache, returning a new placeholder if none exists at the given [model].
     */
    fun metadataForModel(model: String?): LiveData<DeviceMetadata> {
        if (!metadataByModel.containsKey(model)) {
            "No metadata found for {$model} {models: ${metadataByModel.keys}}"
        }

        // A null model shares one placeholder with the empty model name.
        val key = model.orEmpty()
        return metadataByModel[key] ?: MutableLiveData<DeviceMetadata>().let {
            metadataByModel[key] = it
            it
        }
    }

    /**
     * Iterates over the packages' sources to find or create their [DeviceMetadata].
     */
    private fun refreshFromPackages(sources: Iterable<PackageNode>) {
        for (source in sources) {
            // Packages without a model are skipped, and their children are then not registered
            // either.
            val model = source.findMetadata("model")
            if (model == null) {
                "Ignoring package '$source' due to missing model metadata"
                continue
            }

            val metadata = DeviceMetadata(source)

            // Reuses an existing LiveData so observers of a placeholder receive the new metadata.
            metadataByModel.getOrPut(model) {
                MutableLiveData<DeviceMetadata>()
            }.let { field ->
                field.value = metadata
            }

            // A child whose identifier equals a model name overwrites that model's value.
            if (metadata.latestFirmwareVersion == null) {
                // No firmware version: register the package's children by their identifiers.
                source.listChildren().forEach { fpCodePkg ->

                    val key = fpCodePkg.identifier
                    metadataByModel.getOrPut(key) {
                        MutableLiveData<DeviceMetadata>()
                    }.let { field ->
                        field.value = DeviceMetadata(fpCodePkg)
                    }

                }
            }
        }
        // notify for every update no matter what has been updated
        metadataList.value = metadataByModel.values.toList()
    }
}
