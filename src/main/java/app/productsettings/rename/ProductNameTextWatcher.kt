/*
 * Validates each edit of the rename field, and acts only when the view model's device supports
 * DeviceRename. Empty text is reported together with whether the clear button caused it. Invalid
 * text is rolled back to the stored product name, or cleared when there is none, and is reported
 * as invalid. Anything else is reported as valid. Only onTextChanged does work.
 */
package app.productsettings.rename

import android.text.Editable
import android.text.TextWatcher
import app.feature.DeviceRename
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.ClearableEditText

class ProductNameTextWatcher (val renameFragment: BaseRenameFragment ) : TextWatcher{
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
    override fun afterTextChanged(p0: Editable?) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val productToRename = renameFragment.viewModel.device
        if(productToRename?.hasComponent(DeviceRename::class.java) == true) {
            val currentProductName = renameFragment.viewModel.productName.value
            if(text.isNullOrEmpty()){
                // Empty text: let the fragment react depending on whether the clear button was pressed
                renameFragment.onInputCleared(renameFragment.findCachedViewById<ClearableEditText>(R.id.renameNameInput).clearButtonPressed)
            }else {
                // If the current product name is not empty and the text entered is invalid, restore the current name
                if (!currentProductName.isNullOrEmpty() && !renameFragment.viewModel.validate(text.toString())
                ) {
                    val currentText = renameFragment.findCachedViewById<ClearableEditText>(R.id.renameNameInput)
                    currentText.setText(currentProductName)
                    // Set the cursor at the position where the new char is added.
                    var newCharacterPosition: Int? = start + count - 1
                    // The inserted text spans from start up to start + count, so its last
                    // character sits at start + count - 1. For example, typing one character at
                    // index 4 with the restored name "Buds" gives 4, the end of the name. Pasting
                    // 10 characters at index 0 gives 9, which is past length 4, so the cursor
                    // falls back to the end.
                    if (newCharacterPosition!! > currentProductName.length) newCharacterPosition = null
                    newCharacterPosition?.let { pos ->
                        currentText.setSelection(pos)
                    } ?: currentText.setSelection(currentProductName.length)
                    renameFragment.onInvalidInput()
                } else {
                    if (currentProductName.isNullOrEmpty() && !renameFragment.viewModel.validate(text.toString())){
                        renameFragment.findCachedViewById<ClearableEditText>(R.id.renameNameInput).setText("")
                        renameFragment.onInvalidInput()
                    }else{
                        renameFragment.onValidInput()
                    }
                }
            }
        }
    }
}
