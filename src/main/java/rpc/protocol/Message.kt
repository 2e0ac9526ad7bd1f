/*
 * Models one RPC frame and converts it to and from bytes. Outgoing REQUEST frames come from create
 * and are serialized by pack, which encodes the payload through MessagePacker. Incoming RESPONSE
 * and NOTIFICATION frames go through parse, which reads the header fields at fixed positions and
 * hands the remaining bytes to parsePayload for msgpack decoding with Moshi. Packing a non-request
 * and parsing a request both throw.
 */
package rpc.protocol

import common.logging.LoggerFactory
import app.protocol.pack.MessagePacker
import app.util.AppUtils
import com.tortenor.devicelibrary.rpc.protocol.PackingNotSupportedException
import com.tortenor.devicelibrary.rpc.protocol.UnpackingNotSupportedException
import com.daveanthonythomas.moshipack.TypeReference
import com.squareup.moshi.Moshi
import com.squareup.moshi.MsgpackReader
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.nio.ByteBuffer
import okio.Buffer

/**
 * Represents an RPC message.
 */
data class Message @JvmOverloads constructor(
        val payload: Any? = null,
        val messageType: MessageType,
        val namespace: Byte = 0,
        val messageId: Byte = 0,
        val errorCode: Int = 0,
        val msgPack: MessagePacker = MessagePacker()) {

    /**
     * True when namespace and messageId both equal the command's. messageType and errorCode are
     * ignored, so a response or notification matches the command that names it.
     */
    fun matches(rpcCommand: RpcCommand): Boolean {
        return namespace == rpcCommand.namespace && messageId == rpcCommand.messageId
    }

    fun hasError(): Boolean {
        return errorCode != 0
    }

    /** The payload as a [T], or null; msgpack numbers arrive as Double and are read as Int when asked for. */
    @JvmName("getPayloadAs")
    inline fun <reified T> getPayload(): T? = payload as? T ?: (payload as? Number)?.toInt() as? T

    /**
     * Only REQUEST messages can be packed. The output is a length byte, the two-byte type,
     * messageId, namespace and, when the encoded payload is non-empty, a two-byte payload length
     * and the payload. Example: a 3-byte encoding gives length 2+1+1+2+3 = 9 and a 10-byte array.
     * An empty encoding gives length 4 and a 5-byte array.
     */
    @Throws(PackingNotSupportedException::class)
    fun pack(): ByteArray {
        if (messageType != MessageType.REQUEST) {
            throw PackingNotSupportedException(messageType)
        }

        // Pack payload if available
        val packedPayload = msgPack.encode(payload)
        val length: Int = if (packedPayload.isNotEmpty()) {
            // Message type
            2 +
                    // Message id
                    1 +
                    // Namespace
                    1 +
                    // Length of payload
                    2 +
                    // Payload of variable data
                    packedPayload.size
        } else {
            // Message type
            2 +
                    // Message id
                    1 +
                    // Namespace
                    1
        }

        // Generates a new byte buffer with the length, plus one byte holding the length itself.
        val allocation = 1 +
                length
        val buffer = ByteBuffer.allocate(allocation)

        // Add length
        buffer.put(length.toByte())

        // Add type
        buffer.put(if (payload != null) AppUtils.toLittleEndianShort(messageType.withPayload) else AppUtils.toLittleEndianShort(messageType.withoutPayload))

        // Add message id
        buffer.put(messageId)

        // Add namespace
        buffer.put(namespace)

        if (packedPayload.isNotEmpty()) {
            // Add length of payload
            buffer.put(AppUtils.toLittleEndianShort(packedPayload.size))
        }

        buffer.put(packedPayload)

        return buffer.array()
    }

    // msgPack is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Message

        if (payload != other.payload) return false
        if (messageType != other.messageType) return false
        if (namespace != other.namespace) return false
        if (messageId != other.messageId) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload?.hashCode() ?: 0
        result = 31 * result + messageType.hashCode()
        result = 31 * result + namespace
        result = 31 * result + messageId
        result = 31 * result + errorCode
        result = 31 * result + 2
        return result
    }

    companion object MessageFactory {

        private val LOGGER = LoggerFactory.getLogger(javaClass)

        /**
         * Returns the decoded payload or null. The type must be a withPayload code such as 37388;
         * a withoutPayload code such as 4620 yields null. Decoding reads from index to the end of
         * data, and indicatedLength only appears in the log message.
         */
        fun parsePayload(messageTypeWithPayload: Int, data: ByteArray, index: Int,
                         indicatedLength: Int?): Any? {

            // True when no message type uses this value as its payload-carrying code.
            val valid: Boolean = MessageType.values().none { it.withPayload == messageTypeWithPayload }

            if (valid) {
                return null
            }

            // An index at or past the end means the header promised a payload that is not present.
            if (data.size <= index) {
                LOGGER.error("Message type {$messageTypeWithPayload} indicated a payload but not enough data " +
                        "{index: $index, indicatedLength: $indicatedLength, data: $data }")
                return null
            }

            // Only the data from the index onwards holds the payload
            val roundTripped: ByteArray = data.copyOfRange(index, data.size)

            // A new Moshi with Kotlin reflection support is built on each call and reads the bytes
            // as msgpack into a generic value. Only AssertionError is caught; any other exception
            // reaches the caller.
            return try {
                val buffer = Buffer()
                buffer.write(roundTripped)
                val builder = Moshi.Builder()
                builder.add(KotlinJsonAdapterFactory())
                val moshi = builder.build()
                // This is the payload of the message
                moshi.adapter<Any>(object : TypeReference<Any>() {}.type).fromJson(MsgpackReader(buffer))
            } catch (e: AssertionError) {
                // Thrown when the payload data cannot be read.
                LOGGER.error("Assertion failure when processing payload ${AppUtils.toHexString(roundTripped)} error:$e")
                null
            }
        }

        /**
         * Builds an outgoing REQUEST with the command's namespace and messageId and errorCode 0,
         * which is the form pack accepts.
         */
        @JvmStatic
        @JvmOverloads
        fun create(command: RpcCommand, payload: Any? = null,
                   msgPack: MessagePacker = MessagePacker()) = Message(payload = payload,
                messageType = MessageType.REQUEST,
                namespace = command.namespace,
                messageId = command.messageId,
                msgPack = msgPack)

        /**
         * Expects the little-endian type at bytes 0-1, with no leading length byte like the one
         * pack writes. A response has id at 2, namespace at 3, error code at 4-5, payload length
         * at 6-7 and payload from 8. A notification has id at 2, namespace at 3, payload length at
         * 4-5 and payload from 6.
         */
        @JvmStatic
        @Throws(UnpackingNotSupportedException::class)
        fun parse(data: ByteArray): Message? {
            // Get the type
            val type = AppUtils.readShortLE(data[0], data[1])

            // Either code selects the type, so 4621 and 37389 both give NOTIFICATION.
            val messageType: MessageType = MessageType.values().firstOrNull { it.withPayload == type || it.withoutPayload == type } ?:
            // Bad type
            return null

            // Position of the payload length
            val index = when (messageType) {
                MessageType.REQUEST -> throw UnpackingNotSupportedException(MessageType.REQUEST)
                MessageType.RESPONSE -> 6
                MessageType.NOTIFICATION -> 4
            }

            // Null when fewer than two bytes sit at the length position; a 5-byte notification
            // fails the check because 5 < 4 + 2.
            val indicatedLength: Int? = if (data.size < index + 2) {
                null
            } else {
                val lengthArray: ByteArray = data.copyOfRange(index, index + 2)
                AppUtils.readShortLE(lengthArray[0], lengthArray[1])
            }

            return when (messageType) {
                MessageType.REQUEST -> throw UnpackingNotSupportedException(MessageType.REQUEST)
                // The raw type value is passed on, so a response sent with the withoutPayload code
                // gets a null payload.
                MessageType.RESPONSE ->
                    Message(payload = parsePayload(type, data, 8, indicatedLength),
                            messageType = MessageType.RESPONSE,
                            namespace = data[3],
                            messageId = data[2],
                            errorCode = AppUtils.readShortLE(data[4], data[5]))
                // Notifications carry no error code, so errorCode stays 0 and hasError is false.
                MessageType.NOTIFICATION ->
                    Message(payload = parsePayload(type, data, 6, indicatedLength),
                            messageType = MessageType.NOTIFICATION,
                            namespace = data[3],
                            messageId = data[2])
            }
        }
    }
}
