/*
 * Truncates a Double to Int and formats it as uppercase hex with at least two digits, e.g. 10.0
 * gives "0A".
 */
package app.device.anc

import kotlin.jvm.internal.Lambda

class HexByteFormatter : Lambda<CharSequence>(1), (Double) -> CharSequence {

    override fun invoke(d: Double): CharSequence {
        return "%02X".format(d.toInt())
    }

    companion object {
        @JvmField
        val INSTANCE = HexByteFormatter()
    }
}
