/*
 * Transport that also stores a pair of id and channel strings.
 */
package app.rpc.callback

interface Pairing : Transport {
    fun store(id: String, channel: String)
}
