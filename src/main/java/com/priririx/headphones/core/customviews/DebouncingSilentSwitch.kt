package com.priririx.headphones.core.customviews

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch that ignores a user toggle coming too soon after the previous one, and that the code can set
 * without its listener hearing of it (to show a state read from a device).
 */
class DebouncingSilentSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    private var listener: OnCheckedChangeListener? = null
    private var lastToggle = -DEBOUNCE_MS

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    override fun toggle() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastToggle < DEBOUNCE_MS) return
        lastToggle = now
        super.toggle()
    }

    fun setCheckedSilently(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }

    companion object {
        const val DEBOUNCE_MS = 500L
    }
}
