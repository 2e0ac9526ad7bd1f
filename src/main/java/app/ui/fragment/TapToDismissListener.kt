/*
 * Hides the soft keyboard of the fragment's view on a click.
 */
package app.ui.fragment

import android.view.View

import app.util.AppUtils

class TapToDismissListener(val fragment: FragmentBase<*>): View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(fragment.view)
    }
}
