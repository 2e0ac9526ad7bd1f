/*
 * Refreshes a ClearableEditText's clear button on every text change; the before and after
 * callbacks are empty, so only onTextChanged does any work.
 */
package app.headphones.ui.interaction

import android.text.Editable
import android.text.TextWatcher
import com.priririx.headphones.flows.customviews.ClearableEditText

class ClearTextWatcher(
        val editText: ClearableEditText
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        editText.updateClearButton()
    }
}
