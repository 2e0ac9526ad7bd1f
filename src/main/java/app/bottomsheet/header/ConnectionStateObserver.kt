/*
 * Reconfigures the bottom-sheet header for each ConnectionState value. When CONNECTED, it shows
 * the drag handle, the battery view and the header image. In any other state it shows the status
 * text and the Lottie animation instead. Every view is looked up again through the host's fragment
 * on each change, so the observer keeps no view references of its own.
 */
package app.bottomsheet.header

import android.widget.ImageView
import android.widget.TextSwitcher
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.tortenor.headphones.v2.R as AppR
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.battery.MultiBatteryView
import app.dashboard.ConnectionState
import app.util.visibleIf

class ConnectionStateObserver(private val host: HeaderStateObserver) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The cast fails if null or a value of another type is emitted.
        val state = value as ConnectionState
        val fragment = host.fragment

        // drag handle
        (fragment.findView(R.id.bottomSheetHeaderDrag) as ImageView).visibleIf {
            state == ConnectionState.CONNECTED
        }

        // connection text
        (fragment.findView(R.id.bottomSheetConnectionText) as TextSwitcher).visibleIf {
            state != ConnectionState.CONNECTED
        }

        // battery view
        (fragment.findView(R.id.multiBatteryView) as MultiBatteryView).visibleIf {
            state == ConnectionState.CONNECTED
        }

        // connection text
        (fragment.findView(R.id.bottomSheetConnectionText) as TextSwitcher)
                .setText(
                        fragment.getString(
                                if (state == ConnectionState.CONNECTING)
                                    AppR.string.DSH_002_02
                                else
                                    AppR.string.DSH_002_01,
                        )
                )

        // connection animation
        (fragment.findView(R.id.bottomSheetHeaderAnimation) as LottieAnimationView).visibleIf {
            state != ConnectionState.CONNECTED
        }
        // The animation plays only while connecting.
        if (state == ConnectionState.CONNECTING) {
            (fragment.findView(R.id.bottomSheetHeaderAnimation) as LottieAnimationView)
                    .playAnimation()
        } else {
            (fragment.findView(R.id.bottomSheetHeaderAnimation) as LottieAnimationView)
                    .cancelAnimation()
            (fragment.findView(R.id.bottomSheetHeaderAnimation) as LottieAnimationView)
                    .progress = 0.5f
        }
        // image
        (fragment.findView(R.id.bottomSheetHeaderImage) as ImageView).visibleIf {
            state == ConnectionState.CONNECTED
        }
    }
}
