package com.priririx.headphones.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.snackbar.ContentViewCallback

/** The content of an [ErrorSnackbar] (layout_snackbar_error): it fades in and out with the bar. */
class ErrorSnackbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) {
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong())
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong())
    }
}
