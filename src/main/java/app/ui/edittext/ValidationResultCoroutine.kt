package app.ui.edittext

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.viewmodel.ValidationResult
import app.ui.util.setCursorDrawableColor
import com.priririx.headphones.core.R
import com.priririx.headphones.core.customviews.SpliceEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Updates the Splice editor with the results of the latest user validation request, as long
 * as that request is up-to-date.
 */
internal suspend fun SpliceEditText.handleValidationResult(requestId: UUID, result: ValidationResult?) {
  // Drops results from superseded requests so an older, slower validation never overwrites a newer
  // one.
  if (requestId != currentValidationUuid)
    return

  // Stored before switching to Main, so it is set even when the UI update runs later.
  validationError = result

  // Update the UI to reflect the new state.
  withContext(Dispatchers.Main) {
    val logMessage = "Validation result received: $result"
    val hasFocus = findViewById<EditText>(R.id.edittext_input)?.hasFocus() ?: false

    // Starts from a hidden message and default container, so each branch below only has to turn
    // things on.
    findViewById<TextView>(R.id.edittext_error).visibility = View.GONE
    updateContainerStyle()

    // If the validation result is null, clear any leftover validation state.
    if (result == null) {
      findViewById<ImageView>(R.id.edittext_strength_icon).setImageDrawable(null)
      val editText = findViewById<EditText>(R.id.edittext_input)
      editText.setCursorDrawableColor(textCursorColor)
      return@withContext
    } else {
      // Otherwise display the validation message.
      val validationMessage = result.message

      // Hide the message while focused if so configured, or when there is no message.
      val shouldShowValidationMessage = !hideValidationMessageWhenFocused || !hasFocus
      // With the hide flag set, the message stays hidden while the field has focus.
      if (!shouldShowValidationMessage || validationMessage == null) {
        findViewById<TextView>(R.id.edittext_error).visibility = View.GONE
      } else {
        findViewById<TextView>(R.id.edittext_error).text = validationMessage
        findViewById<TextView>(R.id.edittext_error).visibility = View.VISIBLE
      }
    }

    // Render the strength icon on the UI, or clear it if there isn't one.
    when (result.strength) {
      ValidationResult.Strength.None -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageDrawable(null)
      ValidationResult.Strength.Error -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_error)
      ValidationResult.Strength.Empty -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_empty)
      ValidationResult.Strength.Weak -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_weak)
      ValidationResult.Strength.Medium -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_medium)
      ValidationResult.Strength.Good -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_good)
      ValidationResult.Strength.Strong -> findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.pw_strong)
    }

    // Change the cursor color of the text input
    val alertOnMessages = result.severity == ValidationResult.Severity.Error &&
        !hasFocus

    val editText = findViewById<EditText>(R.id.edittext_input)
    editText.setCursorDrawableColor(if(alertOnMessages) errorColor else textCursorColor)

    // If there is an error severity while unfocused, show the warning icon.
    if (alertOnMessages) {
      findViewById<ImageView>(R.id.edittext_strength_icon).setImageResource(R.drawable.warning_icon)
      findViewById<ImageView>(R.id.edittext_strength_icon).visibility = View.VISIBLE
    } else {
      // Otherwise show the strength icon for an error strength, or for any strength while focused.
      val shouldShowIcon = result.strength == ValidationResult.Strength.Error ||
          (result.strength !== ValidationResult.Strength.None && hasFocus)
      findViewById<ImageView>(R.id.edittext_strength_icon).visibility = if (shouldShowIcon)
        View.VISIBLE
      else
        View.GONE
    }

    // Finally, show the text view correctly depending on level.
    if (!hasFocus && result.severity === ValidationResult.Severity.Info) {
      // Informational messages should not show up when unfocused
      findViewById<TextView>(R.id.edittext_error).visibility = View.GONE
    } else {
      // Focused messages use neutral grey; unfocused ones use the error colour.
      findViewById<TextView>(R.id.edittext_error).setTextColor(if (hasFocus) Color.GRAY else errorColor)
    }
  }
}
