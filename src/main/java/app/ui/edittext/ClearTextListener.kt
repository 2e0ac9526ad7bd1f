/*
 * On any click, sets the SpliceEditText's text to an empty string.
 */
package app.ui.edittext

import android.view.View
import com.priririx.headphones.core.customviews.SpliceEditText

class ClearTextListener(private val view: SpliceEditText) : View.OnClickListener {
  override fun onClick(v: View?) {
    view.text = ""
  }
}
