/*
 * Turns a device into its model name text for joined identifiers.
 */
package app.nearby.products

import app.device.Device
import app.util.model

object DeviceIdFunction : (Device) -> CharSequence {
    override fun invoke(device: Device): CharSequence = device.model()?.modelName.toString()
}
