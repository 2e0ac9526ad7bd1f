package app.naming

import app.rpc.config.ProductModel

class ProductNameMapper(private val product: ProductModel?) : NameMapper {
    override fun mapName(identityProduct: String, code: String): String = when (product) {
        ProductModel.PX8 -> "Px8"
        ProductModel.PX7_S2 -> "Px7 S2"
        ProductModel.PX7_S2E -> "Px7 S2e"
        ProductModel.PI5_S2 -> "Pi5 S2"
        ProductModel.PI7_S2 -> "Pi7 S2"
        else -> identityProduct
    }
}
