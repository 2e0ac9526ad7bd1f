/*
 * Styles a Material card as a non-interactive module, with rounded corners and a thin grey stroke
 * sized in density-independent pixels, no click or focus, a transparent ripple and a selection
 * animator loaded from XML.
 */
package com.priririx.headphones.flows

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat.getColor
import app.util.AppUtils
import com.tortenor.headphones.v2.R
import com.google.android.material.card.MaterialCardView

class BaseModule(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    init {
        // The 10dp radius and 0.5dp stroke are converted to pixels for the screen's density, and
        // the stroke is truncated to a whole pixel.
        radius = AppUtils.dpToPx(10f, resources.displayMetrics)
        strokeWidth = AppUtils.dpToPx(0.5f, resources.displayMetrics).toInt()
        strokeColor = getColor(context, R.color.mainGrey12)
        isClickable = false
        isFocusable = false
        // A transparent ripple hides the touch feedback the card would otherwise draw.
        rippleColor = ColorStateList.valueOf(
            getColor(
                context,
                android.R.color.transparent
            )
        )
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.xml.base_module_animate_selection
        )
    }
}
