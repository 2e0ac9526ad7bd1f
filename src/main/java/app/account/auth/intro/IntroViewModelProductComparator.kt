/*
 * Orders added products by ascending dateAdded, for the unregistered-devices list on the intro
 * screen.
 */
package app.account.auth.intro

import addedproducts.AddedProduct

class IntroViewModelProductComparator : Comparator<AddedProduct>{
    override fun compare(p0: AddedProduct, p1: AddedProduct): Int {
        return compareValues(p0.dateAdded, p1.dateAdded )
    }

}
