/*
 * Formats a byte as two uppercase hex digits; for example, 10 becomes "0A".
 */
package app.reboot

import android.annotation.SuppressLint

object ByteHexFormatter : (Byte) -> CharSequence {
    @SuppressLint("DefaultLocale")
    override fun invoke(b: Byte): CharSequence = "%02X".format(b)
}
