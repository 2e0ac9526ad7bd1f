package com.priririx.headphones.flows.customviews

import android.content.Context
import android.util.AttributeSet
import app.headphones.ui.interaction.NavigationItemListener
import com.google.android.material.navigation.NavigationView

/**
 * The dashboard's drawer menu. It opens the screens behind its items itself (NavigationItemListener) and
 * tells [navigationItemSelectedCallback] which item was chosen.
 */
class NavigationDrawer(context: Context, attrs: AttributeSet?) : NavigationView(context, attrs) {

    /**
     * Null when no one listens for the chosen item.
     */
    var navigationItemSelectedCallback: ((Int) -> Unit)? = null

    init {
        // A NavigationView holds one such listener. Setting another would replace this one,
        // stopping both the screen opening and the callback.
        setNavigationItemSelectedListener(NavigationItemListener(this))
    }
}
