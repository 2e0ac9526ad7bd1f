/*
 * Pairs an update file and version string with the part it targets, case or earbuds.
 */
package app.gaia.device.component

import java.io.File

data class Component(
    val type: ComponentType,
    val version: String,
    val file: File
) {
    enum class ComponentType {
        CASE,
        EARBUDS
    }

    fun isCase() = type == ComponentType.CASE

    fun isEarbuds() = type == ComponentType.EARBUDS
}
