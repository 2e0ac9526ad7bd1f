package firmware

import app.device.feature.VersionFeature
import common.callback.Listener
import java.util.Locale

class VersionChecker(
    private val driver: FirmwareDriver
) : Listener<VersionFeature>() {
    override fun onImplementation(feature: VersionFeature?, criteria: Class<VersionFeature>?) {
        val current = feature?.version?.toUpperCase(Locale.ROOT)
        val expected = driver.version.toUpperCase(Locale.ROOT)
        driver.logger.debug("Firmware update comparing new version expected:$expected, device:$current")
        if (current.equals(expected)) {
            driver.finish(null)
        } else {
            driver.finish(driver.createResult())
        }
    }
}
