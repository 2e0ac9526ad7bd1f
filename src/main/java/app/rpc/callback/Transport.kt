/*
 * Base contract: a textual description, plus a check of whether a byte topic is accepted.
 */
package app.rpc.callback

interface Transport {
    fun describe(): String
    fun accepts(topic: ByteArray): Boolean
}
