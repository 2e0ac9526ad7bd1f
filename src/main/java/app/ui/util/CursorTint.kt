/*
 * Tints an EditText's text cursor. On API 29 and later it builds a 2dp-wide solid ShapeDrawable;
 * on older versions it uses reflection on TextView's hidden cursor fields to tint the drawable
 * named by mCursorDrawableRes. Reflection failures are printed, not thrown, and a missing drawable
 * returns silently.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.lang.reflect.Field

fun EditText.setCursorDrawableColor(color: Int) {
  if (Build.VERSION.SDK_INT >= 29) {
    val drawable = ShapeDrawable()
    drawable.paint.color = color
    drawable.intrinsicWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
    textCursorDrawable = drawable
    return
  }

  // Null when mEditor is absent, in which case the fields are looked up on TextView itself.
  val editor: Field? = try {
    TextView::class.java.getDeclaredField("mEditor").also { it.isAccessible = true }
  } catch (throwable: Throwable) {
    null
  }

  try {
    val target = editor?.get(this) ?: this
    val cls = if (editor == null) TextView::class.java else target::class.java
    val cursorResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
    cursorResField.isAccessible = true
    // Read from the TextView, not from the editor target.
    val cursorResId = cursorResField.getInt(this)
    val drawable = ContextCompat.getDrawable(context, cursorResId) ?: return
    drawable.setTint(color)
    val cursor = DrawableCompat.unwrap<Drawable>(drawable)
    // API 28 holds a single cursor drawable; older versions hold a two-element array, filled here
    // with the same drawable twice.
    if (Build.VERSION.SDK_INT >= 28) {
      val field = cls.getDeclaredField("mDrawableForCursor")
      field.isAccessible = true
      field.set(target, cursor)
    } else {
      val field = cls.getDeclaredField("mCursorDrawable")
      field.isAccessible = true
      field.set(target, arrayOf(cursor, cursor))
    }
  } catch (throwable: Throwable) {
    throwable.printStackTrace()
  }
}
