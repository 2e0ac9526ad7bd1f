package app.factory.core

import app.metadata.PackageNode

/**
 * Represents a metadata collection of a specific device or its package.
 */
class DeviceMetadata(
        /**
         * Represents the package associated with this metadata object. Used to derive the metadata.
         */
        val devicePackage: PackageNode
) {
    /**
     * Each lookup runs once at construction and may be null when the package lacks that key.
     */
    val marketingName = devicePackage.findMetadata("marketingName")
    val model = devicePackage.findMetadata("model")
    val latestFirmwareVersion = devicePackage.findMetadata("latestFirmwareVersion")
    val latestFirmwareTitle = devicePackage.findMetadata("latestFirmwareTitle")
    /**
     * The metadata key spells URL in capitals, unlike the property name.
     */
    val firmwareDownloadUrl = devicePackage.findMetadata("firmwareDownloadURL")
    val latestCaseFirmwareVersion = devicePackage.findMetadata("latestCaseFirmwareVersion")

    override fun toString(): String = "DeviceMetadata(devicePackage=$devicePackage)"
    /**
     * Equality and hash follow only the package, so instances over equal packages act as the same
     * map key.
     */
    override fun equals(other: Any?): Boolean = this === other || other is DeviceMetadata && devicePackage == other.devicePackage
    override fun hashCode(): Int = devicePackage.hashCode()
}
