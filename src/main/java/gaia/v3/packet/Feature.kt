/*
 * Feature codes carried in bits 9-15 of a GAIA v3 command word.
 */
package gaia.v3.packet

enum class Feature(value: Int) {
    BASIC(0x0),
    DFU(0x6),
    NOT_IMPLEMENTED(-0x1);

    companion object {}

    val code = value.toByte()
}
