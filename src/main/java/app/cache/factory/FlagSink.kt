/*
 * Declares a single switch that takes a boolean flag.
 */
package app.cache.factory

interface FlagSink {
    fun setFlag(flag:Boolean)
}
