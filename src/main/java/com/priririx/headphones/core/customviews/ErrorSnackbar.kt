/*
 * Shows an error message in a bottom bar built on Material's BaseTransientBottomBar with a custom
 * layout. make walks up from the given view to find a host, inflates the error layout against it,
 * sets the text from a string resource and returns a bar with the chosen duration. make does not
 * show the bar, so the caller must still call show. The init block styles the bar's container with
 * a transparent background and padding on the sides and bottom only. It also installs a behavior
 * that blocks swipe dismissal.
 */
package com.priririx.headphones.core.customviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.priririx.headphones.core.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.util.AppUtils

class ErrorSnackbar(parent: ViewGroup, content: ErrorSnackbarView) :
    BaseTransientBottomBar<ErrorSnackbar>(parent, content, content) {

    init {
        // Transparent background on the bar's container view
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))

        // The top padding is zero, so the content touches the container's top edge while being
        // inset 8dp elsewhere.
        view.setPadding(
            AppUtils.dpToPx(8.0f, view.context.resources.displayMetrics).toInt(),
            0,
            AppUtils.dpToPx(8.0f, view.context.resources.displayMetrics).toInt(),
            AppUtils.dpToPx(8.0f, view.context.resources.displayMetrics).toInt()
        )

        setBehavior(object : Behavior() {
            override fun canSwipeDismissView(child: View): Boolean {
                // Swipe-to-dismiss is disabled
                return false
            }
        })
    }

    companion object {
        /**
         * The duration takes the bar's constants, which go down to -2 for indefinite, or a
         * positive time in milliseconds.
         */
        fun make(
            view: View,
            @StringRes textResId: Int = R.string.ERR_002_01,
            @IntRange(from = -2L) duration: Int = BaseTransientBottomBar.LENGTH_LONG
        ): ErrorSnackbar {
            // This throws IllegalArgumentException when neither the view nor any ancestor is a
            // CoordinatorLayout or FrameLayout.
            val parent: ViewGroup = requireNotNull(findSuitableParent(view)) {
                "No suitable parent found from the given view. Please provide a valid view."
            }
            val customView = LayoutInflater.from(view.context)
                    .inflate(R.layout.layout_snackbar_error, parent, false) as ErrorSnackbarView

            val messageTv = customView.findViewById<TextView>(R.id.snackbarText)
            messageTv.text = customView.context.getString(textResId)

            return ErrorSnackbar(parent, customView).also {
                it.setDuration(duration)
            }
        }

        // Walks up the hierarchy: a CoordinatorLayout or the content frame wins,
        // otherwise the outermost FrameLayout found is used.
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    return current
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    }
                    fallback = current
                }
                val viewParent = current?.parent
                // The walk ends when the parent is not a View, such as the window's root
                // ViewParent.
                current = if (viewParent is View) viewParent else null
            } while (current != null)
            return fallback
        }
    }
}
