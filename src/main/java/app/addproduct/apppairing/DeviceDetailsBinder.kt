/*
 * Handles the ready DeviceInfo by publishing the device's name and product code on the view model
 * and choosing confirmation animation options from the model's image. Models given two options
 * fill both the primary and secondary animation views, the others fill only the primary view, and
 * unmatched models publish null.
 */
package app.addproduct.apppairing

import app.dashboard.AnimationOptions
import app.feature.DeviceInfo
import app.feature.Feature
import app.device.image.DeviceImage
import app.device.image.DeviceImage.Pi3Image
import app.device.image.DeviceImage.Pi4Image
import app.device.image.DeviceImage.Pi5Image
import app.device.image.DeviceImage.Pi7Image
import app.device.image.DeviceImage.Px5Image
import app.device.image.DeviceImage.Px7Image
import common.callback.Listener

/**
 * Reads the details of a device and picks the confirmation animation options for its model.
 */
internal class DeviceDetailsBinder(private val viewModel: AppPairingViewModel) : Listener<Feature, Class<*>>() {

    //region Overrides
    override fun onFeatureReady(implementation: Feature, feature: Class<*>) {
        (implementation as DeviceInfo).let {
            viewModel.deviceName = it.name
            // pairingStatus is set to the product code.
            viewModel.pairingStatus.value = it.productCode

            // The image is chosen from the model name; any image without a branch below yields
            // null options, which the confirmation observer ignores.
            val deviceImage = DeviceImage.fromModelName(it.modelName)
            // serialNumber holds the product code and is used only to single out one Pi5 unit.
            val serialNumber: String = it.productCode
            viewModel.animationOptions.value =
                when (deviceImage) {
                    Px7Image -> arrayOf(AnimationOptions(0.65F, 0.445F))
                    Px5Image -> arrayOf(AnimationOptions(0.775f, 0.5f))
                    Pi3Image -> arrayOf(AnimationOptions(0.6f, 0.67f))
                    Pi4Image -> arrayOf(AnimationOptions(0.545f, 0.71f))
                    Pi7Image -> arrayOf(
                        AnimationOptions(0.7f, 0.195f, 80f),
                        AnimationOptions(0.110f, 0.436f, 70f)
                    )
                    Pi5Image -> {
                        when {
                            // Only this product code gets these slightly shifted positions; every
                            // other Pi5 takes the else branch.
                            serialNumber == "FP42579" -> { // this unit uses its own positions
                                arrayOf(
                                    AnimationOptions(0.705f, 0.200f, 80f),
                                    AnimationOptions(0.1135f, 0.438f, 70f)
                                )
                            }
                            else -> {
                                arrayOf(
                                    AnimationOptions(0.705f, 0.195f, 80f),
                                    AnimationOptions(0.126f, 0.4175f, 70f)
                                )
                            }
                        }
                    }
                    else -> null
                }
        }
    }

    //endregion
}
