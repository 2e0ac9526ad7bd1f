/*
 * Builds a card whose content is inflated from the layout given in the layout_resource XML
 * attribute, or from a default animation layout when that attribute is absent. It then gives the
 * card a fixed elevation and corner radius.
 */
package com.priririx.headphones.connections.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.priririx.headphones.connections.R
import app.util.AppUtils

class ConnectionsSlideView(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet) {

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.ConnectionsSlideView, 0, 0)

        // recycle sits in finally so the styled attributes are released even if inflation throws.
        try {
            val layoutId =
                typedArray.getResourceId(R.styleable.ConnectionsSlideView_layout_resource, 0)
            // getResourceId returns the default 0 when the attribute is missing, and 0 selects the
            // built-in animation layout.
            View.inflate(
                context,
                if (layoutId != 0) layoutId else R.layout.connections_slide_view_animation, this
            )
        } finally {
            typedArray.recycle()
        }
        // Elevation and radius are converted from dp with the current display metrics, so they
        // scale with screen density.
        cardElevation = AppUtils.dpToPx(10f, resources.displayMetrics)
        radius = AppUtils.dpToPx(15f, resources.displayMetrics)
    }
}
