package app.naming

private class IdentityNameMapper : NameMapper {
    override fun mapName(product: String, code: String): String = product
}
