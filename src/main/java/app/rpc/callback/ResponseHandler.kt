/*
 * Callback that receives a value for one device feature, where the product model may be null.
 */
package app.rpc.callback

import app.device.DeviceIdentifier
import app.feature.Feature
import app.rpc.config.ProductModel

interface ResponseHandler {
    fun handle(device: DeviceIdentifier, model: ProductModel?, feature: Feature, value: Any?)
}
