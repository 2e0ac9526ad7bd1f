package app.factory.core

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads firmware for each metadata the repository publishes and exposes each local path
 * through LiveData keyed by metadata.
 */
class FirmwareRepository(
    private val downloader: FirmwareDownloader,
    val firmwareProvider: FirmwareProvider,
    private val coroutineContext: CoroutineContext,
    metadataRepository: DeviceMetadataRepository
) {
    /**
     * A cache of model-indexed download results. Emits update events whenever the cached model's
     * firmware is available locally.
     */
    val downloadResults = mutableMapOf<DeviceMetadata, MutableLiveData<String>>()

    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    init {
        // This observer is never removed, so it stays attached for the metadata repository's
        // lifetime.
        metadataRepository.metadataList.observeForever {
            val downloadedMetadata = mutableListOf<DeviceMetadata>()
            it.forEach {
                // Placeholders that hold no value yet are skipped.
                it.value.let { metadata -> if (metadata != null) downloadedMetadata.add(metadata) }
            }
            downloadedMetadata.forEach {
                downloadFirmware(it)
            }
        }
    }

    /**
     * Publishes the local firmware path for the given [DeviceMetadata] if it is already present,
     * otherwise downloads the firmware files and publishes the path on success.
     */
    fun downloadFirmware(metadata: DeviceMetadata) {
        val model = metadata.model
        val version = metadata.latestFirmwareVersion

        // Rules out null or blank values before a path is built from them.
        if (model.isNullOrBlank() || version.isNullOrBlank()) {
            "Cannot download firmware for '$metadata' due to missing or blank model or version information"
            return
        }

        if (firmwareProvider.hasFirmware(version, model)) {
            // When firmware is already cached, the path is published at once on the calling
            // thread, with no download.
            downloadResults.getOrPut(metadata) { MutableLiveData() }.value =
                firmwareProvider.firmwareFileFor(version, model).absolutePath
        } else {
            // A dispatcher in the supplied coroutineContext replaces the main one, and the
            // blocking download runs on that thread.
            scope.launch(coroutineContext) {
                val version = metadata.latestFirmwareVersion
                val model = metadata.model
                val firmwareLink = metadata.firmwareDownloadUrl
                // Re-checked inside the coroutine; a blank link silently skips the download.
                if (version.isNullOrBlank() || model.isNullOrBlank() || firmwareLink.isNullOrBlank()) {
                    return@launch
                }

                // Lock on the metadata instance so only one download runs per metadata.
                synchronized(metadata) {
                    val targetDir = downloader.provider.firmwareFileFor(version, model)
                    // An existing directory counts as success, so an empty one left by an earlier
                    // run is downloaded into.
                    val success = if (targetDir.exists()) {
                        true
                    } else {
                        // Otherwise go and download by creating dir, so that no other will
                        // also download it.
                        if (!targetDir.mkdirs()) {
                            // Creation failed
                            targetDir.absolutePath
                            false
                        } else {
                            targetDir.absolutePath
                            true
                        }
                    }
                    // Downloads only when the directory exists but holds no files.
                    if (success && !downloader.provider.hasFirmware(version, model)) {
                        // Publishes the path of the newly obtained device firmware.
                        downloader.download(metadata) { _, path ->
                            downloadResults.getOrPut(metadata) { MutableLiveData() }.value = path
                        }
                    }
                }
            }
        }
    }
}
