package app.feature

interface SensorSettingsApi : Feature {
    /** How many sensitivity levels the wear sensor offers (none: 0). */
    val sensitivityLevelCount: Int

    fun isRenriNexEnabled(): Boolean

    fun setRenriNexEnabled(enabled: Boolean)

    fun getSensitivity(): Int

    fun setSensitivity(newLevel: Int)
}
