package app.util

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AnimatorRes
import androidx.lifecycle.MutableLiveData
import app.cache.monitor.Result
import app.dashboard.batteries.DeviceBattery
import app.ble.gatt.BleGattCallback
import app.ble.gatt.ForcedBleCommunicator
import app.bluetooth.discovery.BleDiscoverer
import app.bluetooth.discovery.Discovery
import app.rpc.RpcPolicy
import app.rpc.ble.advert.AdvertParser
import app.rpc.handler.RpcHandler
import app.rpc.queue.RpcQueue
import ble.rpc.RpcBleTransport
import com.priririx.headphones.flows.customviews.battery.BatteryTypeView
import com.priririx.headphones.flows.customviews.battery.BatteryView
import common.logging.Logger
import java.io.File
import java.io.InputStream
import java.util.Locale

object AppUtils {
    /**
     * Two bytes, low first; only the low 16 bits are kept. 0x1234 gives 34 12, and 0x12345 gives
     * 45 23.
     */
    @JvmStatic
    fun toLittleEndianShort(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    /**
     * Both bytes are masked, so the result is unsigned: FF FF reads 65535, not -1.
     */
    @JvmStatic
    fun readShortLE(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)

    @JvmStatic
    fun toHexString(bytes: ByteArray): String = bytes.toHexString()

    /** The unsigned big-endian number in [length] bytes of [bytes] from [offset]. */
    @JvmStatic
    fun readIntBE(bytes: ByteArray, offset: Int, length: Int): Int =
        (offset until offset + length).fold(0) { value, i -> (value shl 8) or (bytes[i].toInt() and 0xFF) }

    /** Writes [value] big-endian into [length] bytes of [bytes] from [offset]. */
    @JvmStatic
    fun writeIntBE(value: Int, bytes: ByteArray, offset: Int, length: Int) {
        // The most significant byte goes first, and higher bytes are dropped: 0x010203 in 2 bytes
        // writes 02 03. An offset plus length past the array throws.
        for (i in 0 until length) bytes[offset + i] = (value shr (8 * (length - 1 - i))).toByte()
    }

    /** Every interface that the class, its superclasses and their interfaces implement. */
    @JvmStatic
    fun getAllInterfaces(type: Class<*>): List<Class<*>> {
        // The set keeps first-found order; a false add stops an interface reached twice from being
        // walked again.
        val interfaces = LinkedHashSet<Class<*>>()
        fun collect(c: Class<*>) {
            c.interfaces.forEach { if (interfaces.add(it)) collect(it) }
        }
        // The walk covers the class and each superclass up to the root. The type itself is never
        // listed, even when it is an interface.
        generateSequence(type) { it.superclass }.forEach(::collect)
        return interfaces.toList()
    }

    /** The data of an advert laid out as [parser] describes: a length byte after the prefix, then up to dataLength bytes. */
    @JvmStatic
    fun extractData(parser: AdvertParser, data: ByteArray): ByteArray {
        // Example: prefix 2, length size 1, dataLength 8 and a length byte of 5 give the bytes at
        // 3 to 7.
        val start = parser.prefixLength() + parser.lengthSize()
        // The length byte is read unsigned and capped at dataLength. A missing length byte gives
        // 0, hence an empty result.
        val length = minOf(data.getOrNull(parser.prefixLength())?.toInt()?.and(0xFF) ?: 0, parser.dataLength())
        // Both ends are clamped to the array, so a short advert yields fewer bytes instead of
        // throwing.
        return data.copyOfRange(minOf(start, data.size), minOf(start + length, data.size))
    }

    /** The byte that follows the data of an advert laid out as [parser] describes. */
    @JvmStatic
    fun readSignedByte(parser: AdvertParser, data: ByteArray): Byte? =
        data.getOrNull(parser.prefixLength() + parser.lengthSize() + parser.dataLength())

    /** The RPC handler of a discovered product: its GATT connection, transport, and the request and DFU queues. */
    @JvmStatic
    fun createBleManager(context: Context, handler: Handler, discovery: Discovery, sleepMonitor: RpcPolicy?): RpcHandler {
        val gattCallback = BleGattCallback()
        val communicator = ForcedBleCommunicator(context, discovery.device, gattCallback, discovery, handler)
        val transport = RpcBleTransport(communicator, gattCallback, handler)
        // Both queues share one transport; only the second sends directly.
        return RpcHandler(transport, RpcQueue(transport), RpcQueue(transport, directSend = true), sleepMonitor)
    }

    @JvmStatic
    fun logStackTrace(logger: Logger, tag: String) {
        // The Throwable is created only to capture the current call stack and is never thrown.
        logger.debug("%s %s", tag, Log.getStackTraceString(Throwable()))
    }

    @JvmStatic
    fun logMessage(logger: Logger, message: String) {
        // The message is passed as an argument, so a '%' in it isn't read as a format.
        logger.debug("%s", message)
    }

    /** Writes the stream to the file (creating its folder) and closes both. */
    @JvmStatic
    fun copyToFile(sourceStream: InputStream, targetFile: File) {
        // A bare file name has no parent and nothing is created. An existing folder is fine.
        targetFile.parentFile?.mkdirs()
        // Both streams are closed even if the copy throws, and an existing file is overwritten.
        sourceStream.use { input -> targetFile.outputStream().use { input.copyTo(it) } }
    }

    /** The cloud's device type for a product model name. */
    @JvmStatic
    fun toCloudDeviceType(model: String): String = model.lowercase(Locale.ROOT)

    // UI helpers: the extension functions of Views.kt for the callers that reach them here

    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun hideKeyboard(view: View?) {
        // A null view does nothing.
        view ?: return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun fadeIn(view: View, duration: Long = FADE_DURATION, shouldAnimate: Boolean = false) = view.fadeIn(duration, shouldAnimate)

    @JvmStatic
    fun fadeOut(view: View, duration: Long = FADE_DURATION, shouldAnimate: Boolean = false) = view.fadeOut(duration, shouldAnimate)

    @JvmStatic
    fun visibleIf(view: View, animated: Boolean = false, predicate: () -> Boolean) = view.visibleIf(animated, predicate)

    /** Runs the animator resource [animatorRes] on [view]. */
    @JvmStatic
    fun startAnimation(view: View, @AnimatorRes animatorRes: Int) {
        // Each call inflates a new animator for the view.
        AnimatorInflater.loadAnimator(view.context, animatorRes).apply {
            setTarget(view)
            start()
        }
    }

    /**
     * Without an adapter, as on a phone with no Bluetooth, this counts as off.
     */
    @JvmStatic
    fun isBluetoothEnabled(discoverer: BleDiscoverer): Boolean = discoverer.bluetoothAdapter?.isEnabled == true

    @JvmStatic
    fun isLocationEnabled(discoverer: BleDiscoverer): Boolean = discoverer.isLocationEnabled

    /** Posts an error result about [data] to [event], from any thread. */
    @JvmStatic
    fun <T> postError(event: MutableLiveData<Result<T>>, message: String, data: T?) {
        // postValue may be called from any thread. Several posts before the main thread runs
        // deliver only the last.
        event.postValue(Result.Error(message, data))
    }

    /** The analytics label of a switch position. */
    @JvmStatic
    fun toEnableString(enabled: Boolean): String = if (enabled) "on" else "off"

    /** Shows on [view] what [battery] powers and whether its level is known. */
    @JvmStatic
    fun bindBattery(view: BatteryTypeView, battery: DeviceBattery) {
        view.setType(battery.type)
        view.setCharging(battery.available)
    }

    /** Shows on [view] the level and charge state of [battery], when known. */
    @JvmStatic
    fun bindBattery(view: BatteryView, battery: DeviceBattery) {
        view.setLevel(battery.level)
        view.setState(battery.chargeState)
        view.setCharging(battery.available)
    }
}
