/*
 * Adapts up to four optional data-binding listeners into one TextWatcher, forwarding each callback
 * to whichever listeners are non-null.
 */
package app.factory.push

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

class CompositeTextWatcher(private val beforeListener: TextViewBindingAdapter.BeforeTextChanged?, private val changedListener: TextViewBindingAdapter.OnTextChanged?, private val resetListener: InverseBindingListener?, private val afterListener: TextViewBindingAdapter.AfterTextChanged?) : TextWatcher{

    override fun afterTextChanged(s: Editable) {
       afterListener?.afterTextChanged(s);
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        changedListener?.onTextChanged(s, start, before,count)
        // The inverse-binding listener fires after the change listener on every edit, so two-way
        // binding reads the text once the change has been reported.
        resetListener?.onChange();
    }
}
