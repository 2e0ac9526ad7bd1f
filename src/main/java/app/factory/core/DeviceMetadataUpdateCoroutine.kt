package app.factory.core

/**
 * Asks the repository's package manager to fetch the packages with the repository's user agent.
 */
internal class DeviceMetadataUpdateCoroutine(private val repository: DeviceMetadataRepository) {
    /**
     * Fetch runs on the calling thread; nothing here switches dispatcher.
     */
    fun update() {
        repository.packageManager.fetch(repository.userAgent)
    }
}
