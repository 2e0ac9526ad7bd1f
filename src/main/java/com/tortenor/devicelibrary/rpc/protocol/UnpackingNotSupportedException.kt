/*
 * Thrown when unpacking is not supported for a message type; the default message names that type.
 */
package com.tortenor.devicelibrary.rpc.protocol

import rpc.protocol.MessageType

class UnpackingNotSupportedException(
    type: MessageType,
    message: String = "Unpacking of message type $type not supported"
) : Exception(message)
