package com.priririx.headphones.core.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A nested scroll view whose content fades out at the bottom edge only. */
class BottomFadeNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f
}
