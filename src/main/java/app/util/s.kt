package app.util

import android.app.Activity
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.analytics.Analytics
import app.core.viewmodel.Validator
import app.device.Device
import app.device.image.DeviceImage
import app.device.pairing.ProductDetails
import com.priririx.headphones.core.customviews.SpliceButton
import com.priririx.headphones.core.customviews.SpliceEditText
import com.priririx.sdk.model.analytics.Event
import kit.device.core.event.FeatureEvent

/**
 * The helpers under the one-letter names by which the decompiled files call them (`s` is the compiled name of
 * their file); each calls the named function. A trailing mask marks, bit by bit from the first optional
 * parameter, the arguments that a caller left at their defaults, as Kotlin's `$default` methods do.
 */
@Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")
object s {

    private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

    /** [trackNavigation]; its optional parameters all default to null, as the callers pass them. */
    @JvmStatic
    fun q1(analytics: Analytics, page: String?, subpage: String?, action: String?, sourcetag: String?,
           fill: ((Event) -> Unit)?, mask: Int, marker: Any?) =
        analytics.trackNavigation(page, subpage, action, sourcetag, fill)

    @JvmStatic
    fun I1(enabled: Boolean): String = AppUtils.toEnableString(enabled)

    @JvmStatic
    fun l0(device: Device): DeviceImage? = device.model()

    /** [ProductDetails]' own reaction to a feature's event: features send events only on failures. */
    @JvmStatic
    fun X0(details: ProductDetails, event: FeatureEvent) {
        if (event.affectedFeature in details.errorProperties) details.errorReport.emit(Unit)
    }

    @JvmStatic
    fun X(view: View, duration: Long, shouldAnimate: Boolean, mask: Int) =
        view.fadeIn(if (mask.isDefault(0)) FADE_DURATION else duration, !mask.isDefault(1) && shouldAnimate)

    @JvmStatic
    fun Y(view: View, duration: Long, shouldAnimate: Boolean, mask: Int) =
        view.fadeOut(if (mask.isDefault(0)) FADE_DURATION else duration, !mask.isDefault(1) && shouldAnimate)

    @JvmStatic
    fun w1(button: RadioButton, checked: Boolean, group: RadioGroup, listener: RadioGroup.OnCheckedChangeListener?) =
        button.checkSilently(checked, group, listener)

    @JvmStatic
    fun U1(view: View, animated: Boolean, predicate: () -> Boolean, mask: Int) =
        view.visibleIf(!mask.isDefault(0) && animated, predicate)

    @JvmStatic
    fun C1(view: View) = view.show()

    @JvmStatic
    fun x0(view: View, invisible: Boolean, mask: Int) = view.hide(!mask.isDefault(0) && invisible)

    @JvmStatic
    fun P(dp: Float, metrics: DisplayMetrics): Float = AppUtils.dpToPx(dp, metrics)

    @JvmStatic
    fun x1(activity: Activity) = activity.setStatusBarLightStyle()

    @JvmStatic
    fun P1(activity: Activity, color: Int, mask: Int) =
        if (mask.isDefault(0)) activity.setStatusBarColor() else activity.setStatusBarColor(color)

    @JvmStatic
    fun A1(activity: Activity, layoutBehind: Boolean, mask: Int) =
        activity.setTransparentStatusBar(!mask.isDefault(0) && layoutBehind)

    @JvmStatic
    fun W0(navController: NavController, fromId: Int, directions: NavDirections, navOptions: NavOptions?, mask: Int) =
        navController.navigateFrom(fromId, directions, navOptions)

    @JvmStatic
    fun j1(handler: Handler, token: Any, delayMillis: Long, block: () -> Unit) =
        handler.postReplacementDelayed(token, delayMillis, block)

    // The data-binding adapters of SpliceButton and SpliceEditText, which the screens' bindings call.

    @JvmStatic
    fun f(button: SpliceButton, busy: Boolean?) {
        button.busy = busy == true
    }

    @JvmStatic
    fun g(field: SpliceEditText): String = TextViewBindingAdapter.getTextString(field.editText)

    @JvmStatic
    fun h(field: SpliceEditText, text: CharSequence?) = TextViewBindingAdapter.setText(field.editText, text)

    @JvmStatic
    fun i(field: SpliceEditText, validator: Validator?) {
        field.onValidate = validator
    }

    @JvmStatic
    fun y1(field: SpliceEditText, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
           after: TextViewBindingAdapter.AfterTextChanged?, textChanged: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(field.editText, before, on, after, textChanged)
}
