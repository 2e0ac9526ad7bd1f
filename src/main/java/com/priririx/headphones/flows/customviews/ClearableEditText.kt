package com.priririx.headphones.flows.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.headphones.ui.interaction.ClearButtonTouchListener
import app.headphones.ui.interaction.ClearTextWatcher
import com.tortenor.headphones.v2.R

/**
 * A text field with a clear button at its end while it holds text. [clearButtonPressed] tells a text
 * watcher that the text was emptied by that button rather than by typing.
 */
class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Throws while the view is being constructed if the drawable cannot be loaded.
     */
    val clearDrawable: Drawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_clear_text))

    private var pressed = false

    val clearButtonPressed: Boolean
        get() = pressed

    init {
        addTextChangedListener(ClearTextWatcher(this))
        setOnTouchListener(ClearButtonTouchListener(this))
        // Runs after the superclass has applied any text from the layout, so preset text shows the
        // button at once.
        updateClearButton()
    }

    /**
     * The flag keeps its value until it is set again.
     */
    fun setClearButtonPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    fun updateClearButton() {
        val drawables = compoundDrawables
        // Keeps the left, top and bottom drawables and changes only the right slot.
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0], drawables[1], if (text.isNullOrEmpty()) null else clearDrawable, drawables[3]
        )
    }
}
