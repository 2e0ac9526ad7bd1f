/*
 * Picks a fixed display name for the model given at construction. A null model, or any model not
 * listed, returns the product string passed in.
 */
package app.naming

import app.rpc.config.ProductModel

class ProductNameMapper(private val product: ProductModel?) : NameMapper {
    override fun mapName(identityProduct: String, code: String): String = when (product) {
        ProductModel.PX8 -> "Px8"
        ProductModel.PX7S2 -> "Px7 S2"
        ProductModel.PX7S2e -> "Px7 S2e"
        ProductModel.PI5S2 -> "Pi5 S2"
        ProductModel.PI7S2 -> "Pi7 S2"
        else -> identityProduct
    }
}
