package app.util

import androidx.annotation.DrawableRes
import app.device.Device
import app.device.DeviceIdentifier
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.device.image.ImageType
import app.feature.DeviceInfo

/** The product family of the device, from the model name that its device information reports. */
fun Device.model(): DeviceImage? = DeviceImage.fromModelName(getComponent(DeviceInfo::class.java)?.modelName)

/** The product image of the device in its colour (its product code), or null for an unknown model. */
@DrawableRes
fun Device.mainProductImageRes(): Int? =
    model()?.getImageResource(ImageType.StandardProductImage, getComponent(DeviceInfo::class.java)?.productCode)

fun DeviceManager.hasDevice(identifier: DeviceIdentifier?): Boolean = identifier != null && getDevice(identifier) != null

/** The text without the NUL padding that devices send after names and versions. */
fun String.trimNullChars(): String = trim('\u0000')
