package app.oobe.pairing

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.device.image.DeviceImage
import app.rpc.config.Model
import app.rpc.config.ProductCodes
import com.tortenor.headphones.v2.R

internal class QuickStartPagerAdapter(fm: FragmentManager,
                            private val cmf: String) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val productType = requireNotNull(when (ProductCodes.modelsByCode[cmf]) {
        Model.PX5 -> DeviceImage.Px5Image.instance
        Model.PX7 -> DeviceImage.Px7Image.instance
        Model.PI3 -> DeviceImage.Pi3Image.instance
        Model.PI4 -> DeviceImage.Pi4Image.instance
        Model.PI5 -> DeviceImage.Pi5Image.instance
        Model.PI7 -> DeviceImage.Pi7Image.instance
        Model.PX8 -> DeviceImage.Px8Image.instance
        Model.PX7S2 -> DeviceImage.Px7S2Image.instance
        Model.PX7S2E -> DeviceImage.Px7S2eImage.instance
        Model.PI5S2 -> DeviceImage.Pi5S2Image.instance
        Model.PI7S2 -> DeviceImage.Pi7S2Image.instance
        else -> null
    })

    override fun getCount() = when (productType) {
        DeviceImage.Pi4Image.instance -> 4
        DeviceImage.Pi3Image.instance -> 2
        DeviceImage.Px5Image.instance, DeviceImage.Px7Image.instance -> 4
        DeviceImage.Pi5Image.instance -> 5
        DeviceImage.Pi7Image.instance -> 6
        else -> 0
    }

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

    override fun getItem(position: Int) = QuickStartFragment.newInstance(position, imageMaps[position], cmf)

}
