package com.priririx.headphones.core.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The screens' main button; while [busy] (a request is running) it shows no label and takes no clicks. */
class SpliceButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    private var label: CharSequence? = null

    var busy = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                label = text
                text = ""
            } else {
                text = label
            }
            isClickable = !value
        }
}
