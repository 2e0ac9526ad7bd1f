/*
 * Downloads a device's firmware zip next to its cache folder, then extracts each entry into that
 * folder. It reports success only when no entry failed and the folder ends up non-empty. It blocks
 * the caller. FirmwareProvider supplies both the path and the final check.
 */
package app.factory.core

import app.util.AppUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * Blocking. Should be used or invoked from an IO coroutine context.
 */
class FirmwareDownloader(val provider: FirmwareProvider) {
    /**
     * A null model or firmware version throws before any I/O. Download and unzip errors are
     * swallowed and only skip onSuccess.
     */
    fun download(metadata: DeviceMetadata, onSuccess: (model: String, targetDir: String) -> Unit) {
        // Get the download link from metadata
        val model = requireNotNull(metadata.model)
        val version = requireNotNull(metadata.latestFirmwareVersion)
        val firmwareLink = metadata.firmwareDownloadUrl
        val firmwareDirectory = provider.firmwareFileFor(version, model).absolutePath
        val tmpLocation: String = firmwareDirectory + ".zip"

        // Download the zip file
        var downloadOk = false
        val url = URL(firmwareLink)

        try {
            AppUtils.copyToFile(sourceStream = url.openStream(), targetFile = File(tmpLocation))
            // Set only after the copy returns, so a failed download never reaches the unzip step.
            downloadOk = true
        } catch (e: FileNotFoundException) {
            "Issue trying to download the file $tmpLocation - $e"
        } catch (e: IOException) {
            "Issue trying to download the file - $e"
        }


        if (downloadOk) {
            // Then unzip it
            var unzipOk = true
            val zip = ZipFile(tmpLocation)
            zip.use { zipFile ->
                zipFile.entries().iterator().forEach { entry ->
                    val extractLoc =
                        File(firmwareDirectory, entry.name)

                    // Copy that specific entry to this path
                    try {
                        // Skip entries that would be written outside the firmware directory
                        if (!extractLoc.canonicalPath.startsWith(File(firmwareDirectory).canonicalPath + File.separator)) {
                            // Skips only this entry. A name like ../x resolves outside the folder.
                            // The trailing separator also rejects a sibling such as 1.2b beside
                            // folder 1.2.
                            return@forEach
                        }
                        AppUtils.copyToFile(
                            sourceStream = zipFile.getInputStream(entry),
                            targetFile = extractLoc
                        )
                        "Successfully unzipped file " + extractLoc.absoluteFile
                    } catch (e: ZipException) {
                        "Issue trying to unzip the file $entry, destination $extractLoc"
                        // A failing entry marks the whole unzip as failed, but the loop still
                        // continues with the remaining entries.
                        unzipOk = false
                    } catch (e: FileNotFoundException) {
                        "Issue trying to unzip the file $entry, destination $extractLoc"
                        unzipOk = false
                    } catch (e: IOException) {
                        "Issue trying to unzip the file $entry, destination $extractLoc"
                        unzipOk = false
                    }
                }

            }

            // Removes the partly extracted folder; the downloaded zip file is not deleted here.
            if (!unzipOk) File(firmwareDirectory).deleteRecursively()
            // A zip whose entries were all skipped leaves no folder, so nothing is reported.
            if (unzipOk && provider.hasFirmware(version, model)) {
                // Reports the model and the unpacked firmware directory.
                onSuccess(model, firmwareDirectory)
            }
        }
    }
}
