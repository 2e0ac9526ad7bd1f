package app.util

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.core.viewmodel.Validator
import com.priririx.headphones.core.customviews.SpliceButton
import com.priririx.headphones.core.customviews.SpliceEditText

/** The data-binding adapters of SpliceButton and SpliceEditText, which the screens' bindings call. */
object SpliceBindingAdapters {

    @JvmStatic
    fun setBusy(button: SpliceButton, busy: Boolean?) {
        button.busy = busy == true
    }

    @JvmStatic
    fun getText(field: SpliceEditText): String = TextViewBindingAdapter.getTextString(field.editText)

    @JvmStatic
    fun setText(field: SpliceEditText, text: CharSequence?) = TextViewBindingAdapter.setText(field.editText, text)

    @JvmStatic
    fun setOnValidate(field: SpliceEditText, validator: Validator?) {
        field.onValidate = validator
    }

    @JvmStatic
    fun setTextWatcher(field: SpliceEditText, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
           after: TextViewBindingAdapter.AfterTextChanged?, textChanged: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(field.editText, before, on, after, textChanged)
}
