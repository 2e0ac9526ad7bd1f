/*
 * Supplies the negation of a wrapped Boolean, which must be non-null.
 */
package app.productsettings.rename

class InvertedBooleanSupplier(private val invertedBoolean: Boolean?) : () -> Boolean{
    override fun invoke(): Boolean {
       return !invertedBoolean!!
    }

}
