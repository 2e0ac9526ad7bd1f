package com.priririx.headphones.flows.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button that a second tap unchecks, leaving its group with no choice. */
class DeselectableRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    override fun toggle() {
        // An unchecked button checks as usual.
        if (!isChecked) {
            super.toggle()
        } else {
            (parent as? RadioGroup)?.clearCheck() ?: setChecked(false)
        }
    }
}
