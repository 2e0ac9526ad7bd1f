/*
 * Describes the action to the quick start pager and passes only productModel and productCmf. Its
 * Bundle carries no identifier or product name.
 */
package app.oobe.pairing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class ToQuickStartPagerFragment(val productModel: String, val productCmf: String) : NavDirections {
    override val actionId: Int get() = R.id.toQuickStartPagerFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("productModel", this.productModel)
        result.putString("productCmf", this.productCmf)
        return result
    }
}
