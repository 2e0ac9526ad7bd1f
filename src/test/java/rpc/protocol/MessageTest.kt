/*
 * Pins down the RPC frame format byte by byte, in both directions. pack() is checked on requests
 * made with Message.create, and parse() on device responses and notifications. The low type byte
 * marks the kind: 0x0B for requests, 0x0C for responses, 0x0D for notifications. The high byte
 * 0x92 marks a payload and 0x12 none. Parsed frames have no leading length byte, and msgpack
 * numbers come back as Doubles.
 */
package rpc.protocol

import com.tortenor.devicelibrary.rpc.protocol.PackingNotSupportedException
import com.tortenor.devicelibrary.rpc.protocol.UnpackingNotSupportedException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageTest {

    /**
     * Lets bytes above 127 be written unsigned; toByte keeps the low 8 bits, so 0x92 is stored as
     * -110.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun requestsAreFramedWithLengthTypeIdsAndMsgpackPayload() {
        // set passthrough level 5: [length][type 0x920B LE][id][namespace][payload length LE][msgpack 5]
        assertArrayEquals(bytes(7, 0x0B, 0x92, 0x04, 0x03, 0x01, 0x00, 0x05),
                Message.create(RpcCommand3_4, 5).pack())
        // get ANC profile, no payload: type 0x120B and no payload length
        assertArrayEquals(bytes(4, 0x0B, 0x12, 0x01, 0x03), Message.create(RpcCommand3_1).pack())
        // rename: a msgpack fixstr
        assertArrayEquals(bytes(9, 0x0B, 0x92, 0x02, 0x05, 0x03, 0x00, 0xA2, 'P'.code, 'x'.code),
                Message.create(RpcCommand5_2, "Px").pack())
    }

    @Test
    fun deviceResponsesAndNotificationsAreParsed() {
        // Type 0x920C LE, id 1, namespace 3, a two-byte error code 0, payload length 1, then
        // msgpack 3, read back as 3.0.
        val response = Message.parse(bytes(0x0C, 0x92, 0x01, 0x03, 0x00, 0x00, 0x01, 0x00, 0x03))!!
        assertEquals(MessageType.RESPONSE, response.messageType)
        assertTrue(response.matches(RpcCommand3_1))
        assertFalse(response.hasError())
        assertEquals(3.0, response.payload)

        // Type 0x120C carries no payload, so after id 3 and namespace 10 only the error code 3
        // (LE) follows.
        val failed = Message.parse(bytes(0x0C, 0x12, 0x03, 0x0A, 0x03, 0x00))!!
        assertTrue(failed.matches(RpcCommand10_3))
        assertEquals(3, failed.errorCode)
        assertNull(failed.payload)

        // audio info notification: [source, codec, sampling rate]
        val notification = Message.parse(bytes(0x0D, 0x92, 0x16, 0x04, 0x06, 0x00, 0x93, 0x06, 0x03, 0xCD, 0xBB, 0x80))!!
        // Notifications carry no error code. 0x93 opens a three-element msgpack array, and 0xCD BB
        // 80 is the uint16 48000.
        assertEquals(MessageType.NOTIFICATION, notification.messageType)
        assertTrue(notification.matches(RpcCommand4_22))
        assertEquals(listOf(6.0, 3.0, 48000.0), notification.payload)
    }

    @Test
    fun onlyRequestsArePackedAndOnlyDeviceMessagesParsed() {
        // Type bytes 0x0000 match no kind, so parse gives null rather than throwing.
        assertNull(Message.parse(bytes(0x00, 0x00, 0x01, 0x03)))
        try {
            Message.parse(bytes(0x0B, 0x12, 0x01, 0x03))
            // Reached only if parsing the request type 0x120B did not throw.
            throw AssertionError("a request was parsed")
        } catch (expected: UnpackingNotSupportedException) {
        }
        try {
            Message(messageType = MessageType.NOTIFICATION).pack()
            // Reached only if packing a notification did not throw.
            throw AssertionError("a notification was packed")
        } catch (expected: PackingNotSupportedException) {
        }
    }
}
