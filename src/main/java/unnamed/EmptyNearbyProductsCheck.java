/*
 * Tests the held ProductGroup array for emptiness on each invoke. Modes 0 and 1 give true for an
 * empty array, and modes 2 and 3 give true for a non-empty one. Every mode first requires the
 * array to be non-null.
 */
package unnamed;

import app.nearby.products.ProductGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0 and 1 report whether there are no nearby products; modes 2 and 3 whether there are any.
 */
public final class EmptyNearbyProductsCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final Object products;
    public final int mode;

    public EmptyNearbyProductsCheck(int mode, Object products) {
        super(0);
        this.mode = mode;
        this.products = products;
    }

    @Override
    public final Boolean invoke() {
        boolean z = false;
        switch (this.mode) {
            case 0:
                ProductGroup[] it = (ProductGroup[]) this.products;
                // A null array throws NullPointerException here, before the length is read.
                Intrinsics.checkNotNullExpressionValue(it, "nearbyProducts");
                return it.length == 0;
            case 1:
                ProductGroup[] it2 = (ProductGroup[]) this.products;
                Intrinsics.checkNotNullExpressionValue(it2, "nearbyProducts");
                // Gives the same result as mode 0 through a flag that starts false; a length of 0
                // sets it to true.
                if (it2.length == 0) {
                    z = true;
                }
                return z;
            case 2:
                ProductGroup[] it3 = (ProductGroup[]) this.products;
                Intrinsics.checkNotNullExpressionValue(it3, "nearbyProducts");
                // Negates the emptiness test: an array of three groups gives true, and an empty
                // array gives false.
                return !(it3.length == 0);
            case 3:
                ProductGroup[] it4 = (ProductGroup[]) this.products;
                Intrinsics.checkNotNullExpressionValue(it4, "nearbyProducts");
                return !(it4.length == 0);
            default:
                // Modes above 3 throw NullPointerException.
                throw null;
        }
    }
}
