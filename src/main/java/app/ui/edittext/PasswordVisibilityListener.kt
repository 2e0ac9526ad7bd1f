/*
 * Click handler that toggles whether a SpliceEditText shows its password. It flips
 * isPasswordVisible, swaps the end icon between the hide and show drawables, and removes or
 * restores the password transformation on the inner input.
 */
package app.ui.edittext

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.priririx.headphones.core.R
import com.priririx.headphones.core.customviews.SpliceEditText

class PasswordVisibilityListener(private val view: SpliceEditText) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Saved first because changing the transformation method can move the cursor.
    val cursorPosition = view.findViewById<EditText>(R.id.edittext_input).selectionEnd

    view.isPasswordVisible = !view.isPasswordVisible

    if (view.isPasswordVisible) {
      view.findViewById<ImageView>(R.id.edittext_endicon).setImageResource(R.drawable.hide_password)
      view.findViewById<EditText>(R.id.edittext_input).transformationMethod = null
    } else {
      view.findViewById<ImageView>(R.id.edittext_endicon).setImageResource(R.drawable.show_password)
      view.findViewById<EditText>(R.id.edittext_input).transformationMethod = PasswordTransformationMethod()
    }

    // Puts the caret back where it was before the toggle.
    view.findViewById<EditText>(R.id.edittext_input)?.setSelection(cursorPosition)
  }
}
