/*
 * Lets the user edit their first and last name on the profile page. onStart sets the keyboard type
 * on both name fields. onResume focuses whichever field the view model still reports as blank.
 * onPause hides the keyboard. The title, navbar and scroll view reach the base class through
 * lazily resolved overrides.
 */
package com.priririx.headphones.flows.account.profile

import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.ui.binding.EditFormBindingBase
import app.account.profile.NameViewModel
import app.ui.fragment.BindingFragmentBase
import app.util.AppUtils
import com.tortenor.headphones.v2.R
import com.priririx.headphones.core.customviews.SpliceEditText

/**
 * Name fragment
 */
class NameFragment : BindingFragmentBase<NameViewModel, EditFormBindingBase>(
    R.layout.fragment_account_profile_name
)
{
    override val viewModel: NameViewModel by viewModels { viewModelFactory }

    // The views of fragment_account_profile_name
    private val scroll_view: ScrollView get() = requireView().findViewById(R.id.scroll_view)
    /**
     * These getters look the view up again on each read and throw through requireView if the view
     * is gone.
     */
    private val page_title: TextView get() = requireView().findViewById(R.id.page_title)
    private val navbar: FrameLayout get() = requireView().findViewById(R.id.navbar)
    private val firstname: SpliceEditText get() = requireView().findViewById(R.id.firstname)
    private val lastname: SpliceEditText get() = requireView().findViewById(R.id.lastname)

    override val scrollView: ScrollView? by lazy { scroll_view }
    override val contentPageTitle: View? by lazy { page_title }
    override val navBar: View? by lazy { navbar }

    override fun onStart()
    {
        super.onStart()
        // Person-name input with sentence capitalisation on both name fields
        firstname.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        // Because this runs on every start, these flags replace whatever input type the layout
        // declares.
        lastname.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    }

    /**
     * For example, firstname "Ana" with lastname "" focuses the last name field, while a
     * whitespace-only first name counts as blank and wins. When both fields are filled, neither
     * branch runs and focus is left unchanged.
     */
    override fun onResume()
    {
        super.onResume()

        // Focus the first name field if it is empty,
        // otherwise the last name field if that one is empty.
        if (viewModel.firstname.value.isNullOrBlank()) {
            firstname.requestFocus()
        }
        else if (viewModel.lastname.value.isNullOrBlank()) {
            lastname.requestFocus()
        }

    }

    override fun onPause()
    {
        // The keyboard is hidden using the fragment's root view.
        super.onPause()
        // Hide the keyboard when leaving
        AppUtils.hideKeyboard(view)
    }

}
