/*
 * Pager adapter for quick-start pages. It resolves the product code to a device image type once
 * and sizes the pager by that type. Each page is built from its position, that position's image
 * map and the product code.
 */
package app.oobe.pairing

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.device.image.DeviceImage
import app.rpc.config.ProductModel
import app.rpc.config.ProductCodes
import com.tortenor.headphones.v2.R

internal class QuickStartPagerAdapter(fm: FragmentManager,
                            private val cmf: String) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A code missing from modelsByCode, or a model not listed below, yields null, and
     * requireNotNull then throws IllegalArgumentException when the adapter is constructed.
     */
    private val productType = requireNotNull(when (ProductCodes.modelsByCode[cmf]) {
        ProductModel.PX5 -> DeviceImage.Px5Image
        ProductModel.PX7 -> DeviceImage.Px7Image
        ProductModel.PI3 -> DeviceImage.Pi3Image
        ProductModel.PI4 -> DeviceImage.Pi4Image
        ProductModel.PI5 -> DeviceImage.Pi5Image
        ProductModel.PI7 -> DeviceImage.Pi7Image
        ProductModel.PX8 -> DeviceImage.Px8Image
        ProductModel.PX7S2 -> DeviceImage.Px7S2Image
        ProductModel.PX7S2e -> DeviceImage.Px7S2eImage
        ProductModel.PI5S2 -> DeviceImage.Pi5S2Image
        ProductModel.PI7S2 -> DeviceImage.Pi7S2Image
        else -> null
    })

    /**
     * Page counts per type. Any other resolved type, such as Px8Image or Px7S2Image, gets 0 pages.
     * For example, a Pi3 shows 2 pages that use imageMaps[0] and imageMaps[1].
     */
    override fun getCount() = when (productType) {
        DeviceImage.Pi4Image -> 4
        DeviceImage.Pi3Image -> 2
        DeviceImage.Px5Image, DeviceImage.Px7Image -> 4
        DeviceImage.Pi5Image -> 5
        DeviceImage.Pi7Image -> 6
        else -> 0
    }

    /**
     * One map per page position, each keyed by the same product code strings. The sixth map has
     * only two of the four keys.
     */
    private val imageMaps = arrayOf(
        mapOf(
            "FP42412" to R.drawable.qsg_music_mira_lite_black,
            "FP42579" to R.drawable.qsg_music_mira_lite_white,
            "FP42420" to R.drawable.qsg_music_mira_pro_black,
            "FP42560" to R.drawable.qsg_music_mira_pro_white
        ),
        mapOf(
            "FP42412" to R.drawable.qsg_calls_mira_lite_black,
            "FP42579" to R.drawable.qsg_calls_mira_lite_white,
            "FP42420" to R.drawable.qsg_calls_mira_pro_black,
            "FP42560" to R.drawable.qsg_calls_mira_pro_white
        ),
        mapOf(
            "FP42412" to R.drawable.qsg_anc_mira_lite_black,
            "FP42579" to R.drawable.qsg_anc_mira_lite_white,
            "FP42420" to R.drawable.qsg_anc_mira_pro_black,
            "FP42560" to R.drawable.qsg_anc_mira_pro_white
        ),
        mapOf(
            "FP42412" to R.drawable.qsg_va_mira_lite_black,
            "FP42579" to R.drawable.qsg_va_mira_lite_white,
            "FP42420" to R.drawable.qsg_va_mira_pro_black,
            "FP42560" to R.drawable.qsg_va_mira_pro_white
        ),
        mapOf(
            "FP42412" to R.drawable.qsg_pair_mira_lite_black,
            "FP42579" to R.drawable.qsg_pair_mira_lite_white,
            "FP42420" to R.drawable.qsg_pair_mira_pro_black,
            "FP42560" to R.drawable.qsg_pair_mira_pro_white
        ),
        mapOf(
            "FP42420" to R.drawable.qsg_stream_mira_pro_black,
            "FP42560" to R.drawable.qsg_stream_mira_pro_white
        )
    )

    /**
     * The position indexes imageMaps directly. The largest count, 6, matches the array's six
     * entries.
     */
    override fun getItem(position: Int) = QuickStartFragment.newInstance(position, imageMaps[position], cmf)

}
