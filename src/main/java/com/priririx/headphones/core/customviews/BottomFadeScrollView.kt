package com.priririx.headphones.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A scroll view whose content fades out at the bottom edge only. */
class BottomFadeScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
    }

    override fun getTopFadingEdgeStrength(): Float = 0f
}
