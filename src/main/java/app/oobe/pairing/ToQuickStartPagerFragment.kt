package app.oobe.pairing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tortenor.headphones.v2.R

data class ToQuickStartPagerFragment(val productModel: String, val productCmf: String) : NavDirections {
    override fun getActionId(): Int = R.id.toQuickStartPagerFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("productModel", this.productModel)
        result.putString("productCmf", this.productCmf)
        return result
    }
}
