package app.feature

interface SensorSettingsApi : Feature {
    val sensorId: Int

    fun isRenriNexEnabled(): Boolean

    fun setRenriNexEnabled(enabled: Boolean)

    fun getSensitivity(): Int

    fun setSensitivity(newLevel: Int)
}
