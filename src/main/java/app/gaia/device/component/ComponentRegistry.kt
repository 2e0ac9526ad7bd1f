package app.gaia.device.component

import app.device.Device
import app.audio.devicelib.gaia.ota.OtaFeature
import gaia.v3.packet.UpgradeCapable
import common.logging.LoggerFactory

class ComponentRegistry() {
    var components : List<Component> = emptyList()
    var selectedComponent : Component? = null

    private val log = LoggerFactory.getLogger(ComponentRegistry::class.java)

    private val componentList = ArrayList<Component>()

    var retryLimit: Int = 100
    private val errorCounts = LinkedHashMap<String, Int>()

    fun supports(device: Device, component: Component): Boolean = when (component.type) {
        Component.ComponentType.CASE -> device.hasComponent(OtaFeature::class.java)
        Component.ComponentType.EARBUDS -> device.hasComponent(UpgradeCapable::class.java)
    }
}
