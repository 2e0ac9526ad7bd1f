/*
 * Lists the two GAIA protocol versions that the code distinguishes between.
 */
package app.gaia

enum class GaiaVersion {

    V2, V3

}
