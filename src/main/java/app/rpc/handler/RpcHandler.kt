/*
 * Routes RPC messages between callers and a BLE transport through two queues: normal sends go
 * through rpcQueue and direct sends go through dfuQueue. Incoming bytes are parsed into Messages.
 * Responses complete the running operation of the matching queue, while notifications are
 * republished to observers. When a policy is set, a send after a long idle period is preceded by a
 * version request, and the reply to that request may wake the queue. A transport close clears
 * rpcQueue.
 */
package app.rpc.handler

import app.reboot.QueuedLiveData
import app.rpc.RpcPolicy
import app.rpc.queue.RpcOperation
import app.rpc.queue.RpcQueue
import ble.rpc.RpcBleTransport
import ble.transport.BaseTransport
import ble.transport.Transport
import common.callback.ResultCallback
import common.error.BleError
import common.logging.LoggerFactory
import java.util.Date
import rpc.protocol.Message
import rpc.protocol.MessageType
import rpc.protocol.RpcCommand

class RpcHandler(internalTransport: RpcTransport, val rpcQueue: RpcQueue, val dfuQueue: RpcQueue, val policy: RpcPolicy?) {
    val transport = internalTransport
    val log = LoggerFactory.getLogger(RpcHandler::class.java)

    val notifications: QueuedLiveData<Message> = QueuedLiveData()

    init {
        (internalTransport as RpcBleTransport).rpcNotificationHandler.responses.observeForever { processTransportNotification(it) }
        internalTransport.rpcNotificationHandler.liveData.observeForever { processDfuResponse(it) }

        (internalTransport as BaseTransport).connectionHandler.state.observeForever { state ->
            if (state == Transport.TransportState.DID_CLOSE) {
                log.info("RpcHandler resetting data ready state")
                rpcQueue.reset()
            }
        }
    }

    fun disconnect(completion: ResultCallback<BleError?>) {
        transport.disconnect(completion)
    }

    val isOpen: Boolean
        get() = transport.isOpen

    fun sendMessage(message: Message, directSend: Boolean = false, timeout: Long = 10000, completion: ((Message) -> Unit)? = null) {
        // Direct sends skip the idle check and the error-logging wrapper.
        if (directSend) {
            dfuQueue.enqueue(RpcOperation(message, timeout, completion))
            return
        }

        val handlerPolicy = policy
        if (handlerPolicy != null) {
            val now = Date().time
            // After a long idle period a version request goes out first so the policy can wake the queue
            if (handlerPolicy.isSleepElapsed(rpcQueue.lastActivity, now)) {
                log.info("RpcHandler sleep check time elapsed")
                val wakeMessage = Message.create(RpcCommand.VERSION)
                val versionCheck = VersionCheck(this)
                // This is enqueued before the caller's message, so in FIFO order the version
                // request is written first.
                rpcQueue.enqueue(RpcOperation(wakeMessage, 10000, OperationCompletion(this, versionCheck)))
            }
        }

        rpcQueue.enqueue(RpcOperation(message, timeout, OperationCompletion(this, completion)))
    }

    private fun processTransportNotification(data: ByteArray) {
        val message = Message.parse(data)
        if (message != null) {
            log.info("RpcHandler processing transport notification $message")
            val messageType = message.messageType
            if (messageType == MessageType.RESPONSE) {
                rpcQueue.onResponse(message)
            } else if (messageType == MessageType.NOTIFICATION) {
                notifications.postValue(message)
            }
        } else {
            log.error("RpcHandler unable to interpret transport notification as a Message")
        }
    }

    private fun processDfuResponse(data: ByteArray) {
        val message = Message.parse(data)
        // A null parse result also fails this check, so data that cannot be parsed is dropped
        // here.
        if (message?.messageType != MessageType.RESPONSE) {
            log.warn("RpcHandler only supports DFU responses")
            return
        }
        log.info("RpcHandler processing DFU response {$message}")
        dfuQueue.onResponse(message)
    }
}
