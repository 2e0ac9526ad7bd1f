/*
 * Thrown when packing is not supported for a message type; the default message names that type.
 */
package com.tortenor.devicelibrary.rpc.protocol

import rpc.protocol.MessageType

class PackingNotSupportedException(
    type: MessageType,
    message: String = "Packing of message type $type not supported"
) : Exception(message)
