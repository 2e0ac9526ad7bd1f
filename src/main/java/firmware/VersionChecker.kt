/*
 * Once VersionApi is ready, compares the device's version with the driver's expected version,
 * ignoring case. It completes the update with success on a match and with a fail-type-0 error
 * otherwise.
 */
package firmware

import app.feature.VersionApi
import common.callback.Listener
import java.util.Locale

class VersionChecker(
    private val driver: FirmwareDriver
) : Listener<VersionApi, Class<VersionApi>>() {
    override fun onFeatureReady(feature: VersionApi?, criteria: Class<VersionApi>?) {
        val current = feature?.version?.uppercase(Locale.ROOT)
        val expected = driver.version.uppercase(Locale.ROOT)
        driver.log.debug("Firmware update comparing new version expected:$expected, device:$current")
        // current is null when the feature or its version is null. Since expected is never null,
        // the comparison is then false and counts as a mismatch.
        if (current.equals(expected)) {
            driver.raiseApplicationComplete(null)
        } else {
            driver.raiseApplicationComplete(driver.createResult())
        }
    }
}
