package rpc.protocol

/**
 * The MessageType enumeration type defines the type of an RPC message.
 */
enum class MessageType(val withoutPayload: Int, val withPayload: Int) {
    /**
     * Each withPayload code is withoutPayload plus 32768 (bit 15), e.g. 4619 + 32768 = 37387.
     */
    REQUEST(4619, 37387),
    RESPONSE(4620, 37388),
    NOTIFICATION(4621, 37389);

    companion object MessageTypeFactory
}
