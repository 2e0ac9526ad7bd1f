package app.factory.core

import android.content.Context
import java.io.File

/**
 * Provides firmware files from the application cache.
 */
class FirmwareProvider(val context: Context) {

    /**
     * Gets the folder where firmware for the given [latestVersion] of the given [model] should be
     * stored locally.
     */
    fun firmwareFileFor(latestVersion: String, model: String): File =
        File(context.cacheDir, "/firmware/%s/".format(model) + latestVersion)

    /**
     * Returns whether firmware files exist for the given [latestVersion] of the given [model].
     */
    fun hasFirmware(latestVersion: String, model: String): Boolean =
        firmwareFileFor(latestVersion, model).let {
            // Only a directory with at least one entry counts. list() returns null on I/O error,
            // which counts as absent.
            it.isDirectory && it.list()?.isNotEmpty() == true
        }
}
