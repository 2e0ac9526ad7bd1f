/*
 * Maps a product and code to a display name; None leaves the product unchanged.
 */
package app.naming

interface NameMapper {
    fun mapName(product: String, code: String): String

    companion object {
        val None: NameMapper = IdentityNameMapper()
    }
}
