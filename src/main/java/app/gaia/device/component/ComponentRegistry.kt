package app.gaia.device.component

import app.device.Device
import app.gaia.ota.OtaFeature
import gaia.v3.packet.UpgradeCapable
import common.logging.LoggerFactory
import java.io.File

class ComponentRegistry() {
    var components : List<Component> = emptyList()
    var selectedComponent : Component? = null

    private val log = LoggerFactory.getLogger(ComponentRegistry::class.java)

    /** The components still to update after the selected one. */
    val componentList = ArrayList<Component>()

    var retryLimit: Int = 100
    private val errorCounts = LinkedHashMap<String, Int>()

    private val progressByName = LinkedHashMap<String, Int>()

    /** Takes the next component to update and selects it. */
    val nextComponent: Component
        get() = componentList.removeAt(0).also { selectedComponent = it }

    /** One component per file of the update directory: the case's file has "case" in its name, the others are the
     * earbuds'. Returns how many there are. */
    fun generateComponents(device: Device, directory: File, version: String): Int {
        // listFiles gives null for a non-directory or I/O error, which becomes no components; the
        // name sort fixes the update order.
        components = directory.listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }.map { file ->
            val type = if (file.name.contains("case", ignoreCase = true)) Component.ComponentType.CASE
            else Component.ComponentType.EARBUDS
            Component(type, version, file)
        }
        log.info("ComponentRegistry components for %s: %s", device, components)
        // Resets the queue, selection and progress so each run starts fresh.
        componentList.clear()
        componentList.addAll(components)
        selectedComponent = null
        progressByName.clear()
        return components.size
    }

    /**
     * Counts only components not yet taken by nextComponent, whose removeAt(0) throws when this is
     * 0.
     */
    fun getComponentCount() = componentList.size

    /** Records the progress of one component and returns that of the whole update. */
    fun updateProgress(name: String, progress: Int): Int {
        progressByName[name] = progress
        // Averages over all components, unreported ones counting 0: two components, one at 100,
        // give 50; the floor of 1 avoids dividing by zero.
        return progressByName.values.sum() / components.size.coerceAtLeast(1)
    }

    /**
     * Each type needs its own device feature.
     */
    fun supports(device: Device, component: Component): Boolean = when (component.type) {
        Component.ComponentType.CASE -> device.hasComponent(OtaFeature::class.java)
        Component.ComponentType.EARBUDS -> device.hasComponent(UpgradeCapable::class.java)
    }
}
