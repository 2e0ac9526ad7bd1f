/*
 * Shows the account-deletion page, reusing the AbstractForgotPasswordBinding type. Its input
 * listeners are attached in onResume, and onPause detaches the content-layout and editor
 * listeners. Tapping the content, tapping submit or pressing Done on the email field each hide the
 * keyboard and pull focus off the input. Submit then starts deletion only when the view model is
 * idle and allows it. That path logs a "confirm" event, calls startBusy and runs doDelete in the
 * view model's coroutine scope.
 */
package com.priririx.headphones.flows.account.profile

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.binding.AbstractForgotPasswordBinding
import app.account.profile.DeleteAccountViewModel
import app.account.profile.doDelete
import app.ui.fragment.BindingFragmentBase
import app.util.AppUtils
import app.util.logDefault
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch

/**
 * Delete account
 */
class DeleteAccountFragment : BindingFragmentBase<DeleteAccountViewModel, AbstractForgotPasswordBinding>(
    R.layout.fragment_account_delete
)
{
    /**
     * The instance is scoped to this fragment, so it is created through viewModelFactory on first
     * access and kept across view recreation.
     */
    override val viewModel: DeleteAccountViewModel by viewModels { viewModelFactory }

    // The views of fragment_account_delete
    private val page_title: TextView get() = requireView().findViewById(R.id.page_title)
    /**
     * Each getter runs findViewById on every read, and requireView throws when the fragment has no
     * view.
     */
    private val navbar_title: TextView get() = requireView().findViewById(R.id.navbar_title)
    private val navbar: FrameLayout get() = requireView().findViewById(R.id.navbar)
    private val scroll_view: ScrollView get() = requireView().findViewById(R.id.scroll_view)

    /**
     * The lazy delegate looks each view up once, on first read, and hands that same instance to
     * the base class afterwards.
     */
    override val contentPageTitle: View? by lazy { page_title }
    override val headerPageTitle: View? by lazy { navbar_title }
    override val navBar: View? by lazy { navbar }
    override val scrollView: ScrollView? by lazy { scroll_view }

    override fun onResume()
    {
        super.onResume()

        binding.apply {
            contentLayout.setOnClickListener {
                AppUtils.hideKeyboard(binding.emailInput)
                binding.loadingOverlay.requestFocus()  // Move focus off the input
                binding.emailInput.clearFocus()
            }
            submitButton.setOnClickListener {
                AppUtils.hideKeyboard(binding.emailInput)
                binding.loadingOverlay.requestFocus()  // Move focus off the input
                binding.emailInput.clearFocus()

                viewModel.apply {
                    // A null isBusy counts as idle, but canDelete must be exactly true, so a null
                    // or false value blocks the request.
                    if (isBusy.value != true && canDelete.value == true) {
                        analytics.logDefault(screenName, action = "confirm")
                        startBusy()
                        // The work runs in viewModelScope, so it continues after the fragment
                        // pauses, and any failure reaches defaultApiExceptionHandler.
                        viewModelScope.launch(defaultApiExceptionHandler) {
                            doDelete()
                        }
                    }
                }
            }
            emailInput.editText.setOnEditorActionListener {
                    view: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    false
                } else {
                    AppUtils.hideKeyboard(view)
                    binding.loadingOverlay.requestFocus()  // Move focus off the input
                    binding.emailInput.clearFocus()
                    true
                }
            }

        }

    }

    override fun onPause()
    {
        super.onPause()

        binding.apply {
            contentLayout.setOnClickListener(null)
            emailInput.editText.setOnEditorActionListener(null)
        }

    }

}
