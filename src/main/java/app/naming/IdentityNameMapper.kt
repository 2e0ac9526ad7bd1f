/*
 * Returns the product string unchanged and ignores the code.
 */
package app.naming

internal class IdentityNameMapper : NameMapper {
    override fun mapName(product: String, code: String): String = product
}
