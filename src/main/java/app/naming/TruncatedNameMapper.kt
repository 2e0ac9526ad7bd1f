/*
 * Replaces one fixed truncated product string with a full name when the code maps to PI5 or PI7 in
 * ProductCodes.modelsByCode. Any other product or code is returned unchanged.
 */
package app.naming

import app.rpc.config.ProductCodes
import app.rpc.config.ProductModel

class TruncatedNameMapper : NameMapper {
    override fun mapName(product: String, code: String): String = when (product) {
        "Bowers & Wil" -> when (ProductCodes.modelsByCode[code]) {
            ProductModel.PI5 -> "Northwind Audio PI5"
            ProductModel.PI7 -> "Northwind Audio PI7"
            else -> product
        }
        else -> product
    }
}
