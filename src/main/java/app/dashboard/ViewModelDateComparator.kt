/*
 * Orders product view models by dateAdded. Under compareValues, a null date sorts first.
 */
package app.dashboard

import addedproducts.AddedProductViewModel

class ViewModelDateComparator : Comparator<AddedProductViewModel> {

    override fun compare(first: AddedProductViewModel, second: AddedProductViewModel): Int =
            compareValues(first.addedProduct.dateAdded, second.addedProduct.dateAdded)

}
