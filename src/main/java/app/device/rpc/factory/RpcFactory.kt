/*
 * Defines what a device factory provides. createRpcHandler builds the transport handler, and
 * createFeatures turns a list of feature classes into implementations bound to that handler and a
 * device identifier.
 */
package app.device.rpc.factory

import android.content.Context
import android.os.Handler
import app.bluetooth.discovery.Discovery
import app.device.DeviceIdentifier
import app.device.anc.DeviceCallback
import app.feature.Feature
import app.rpc.RpcPolicy
import app.rpc.ble.advert.RpcBleAdvertData
import app.rpc.callback.ResponseHandler
import app.rpc.config.ProductModel
import app.rpc.handler.RpcHandler
import bluetooth.implementation.BaseImplementation
import kotlin.reflect.KClass

interface RpcFactory {
    /**
     * The nullable arguments are optional only for some features; implementations throw when a
     * feature that needs one of them gets null.
     */
    fun createFeatures(features: Array<KClass<out Feature>>, id: String?, rpcHandler: RpcHandler, deviceIdentifier: DeviceIdentifier, data: RpcBleAdvertData?, sleepMonitor: RpcPolicy, model: ProductModel, deviceCallback: DeviceCallback?, handler: ResponseHandler?): Array<BaseImplementation>

    fun createRpcHandler(context: Context, handler: Handler, bleDiscovery: Discovery, sleepMonitor: RpcPolicy?): RpcHandler
}
