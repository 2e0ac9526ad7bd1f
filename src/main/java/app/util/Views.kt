package app.util

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.core.os.HandlerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.ui.touch.ViewHideListener

/** Length of a fade, in milliseconds, unless a caller gives one. */
const val FADE_DURATION = 300L

fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view: gone, or only invisible (keeping its space) when [invisible]. */
fun View.hide(invisible: Boolean = false) {
    visibility = if (invisible) View.INVISIBLE else View.GONE
}

fun View.hideDefault() = hide()

/** Shows the view at full opacity, fading it in over [duration] when [shouldAnimate]. */
fun View.fadeIn(duration: Long = FADE_DURATION, shouldAnimate: Boolean = false) {
    animate().cancel()
    if (!shouldAnimate) {
        alpha = 1f
        show()
        return
    }
    if (visibility != View.VISIBLE) alpha = 0f
    show()
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/** Hides the view, fading it out over [duration] first when [shouldAnimate]. */
fun View.fadeOut(duration: Long = FADE_DURATION, shouldAnimate: Boolean = false) {
    animate().cancel()
    if (!shouldAnimate || visibility != View.VISIBLE) {
        hide()
        return
    }
    animate().alpha(0f).setDuration(duration).setListener(ViewHideListener(this))
}

/** Shows the view when [predicate] holds, else hides it; with [animated] it fades. */
fun View.visibleIf(animated: Boolean = false, predicate: () -> Boolean) {
    when {
        animated && predicate() -> fadeIn(shouldAnimate = true)
        animated -> fadeOut(shouldAnimate = true)
        predicate() -> show()
        else -> hide()
    }
}

fun View.visibleIfDefault(predicate: () -> Boolean) = visibleIf(predicate = predicate)

/** Checks [button] of [group] without telling [listener], which stays the group's listener. */
fun RadioButton.checkSilently(checked: Boolean, group: RadioGroup, listener: RadioGroup.OnCheckedChangeListener?) {
    group.setOnCheckedChangeListener(null)
    isChecked = checked
    group.setOnCheckedChangeListener(listener)
}

/** Posts [block] after [delayMillis] in place of whatever was posted under [token] and has not run yet. */
fun Handler.postReplacementDelayed(token: Any, delayMillis: Long, block: () -> Unit) {
    removeCallbacksAndMessages(token)
    HandlerCompat.postDelayed(this, block, token, delayMillis)
}

/** Navigates by [directions] only while [fromId] is the current destination, so a repeated tap does not navigate twice. */
fun NavController.navigateFrom(fromId: Int, directions: NavDirections, navOptions: NavOptions? = null) {
    if (currentDestination?.id == fromId) {
        navigate(directions, navOptions)
    }
}

/**
 * The owner observes this value once, through [observer]: called again (for the same value holder), it replaces the
 * owner's earlier observer instead of adding one. Every value reaches it, a tap as much as the one after it.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) = loneOwnerObserver(owner, observer)

/** Observes with [observer] as the only observer that [owner] has on this value. */
fun <T> LiveData<T>.loneOwnerObserver(owner: LifecycleOwner, observer: Observer<T>) {
    removeObservers(owner)
    observe(owner, observer)
}

fun Activity.setStatusBarColor(@ColorInt color: Int = Color.WHITE) {
    window.statusBarColor = color
}

/** Dark status bar icons, for a light background. */
@Suppress("DEPRECATION")
fun Activity.setStatusBarLightStyle() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** A transparent status bar; with [layoutBehind] the content is laid out under it. */
@Suppress("DEPRECATION")
fun Activity.setTransparentStatusBar(layoutBehind: Boolean = false) {
    window.statusBarColor = Color.TRANSPARENT
    if (layoutBehind) {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
