package app.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.cache.provider.NavCommand
import app.core.viewmodel.ViewModelBase
import app.settings.alert.AlertConfig
import app.settings.alert.AlertMessage
import app.util.AppUtils
import app.util.d

import com.bumptech.glide.Glide
import com.tortenor.headphones.v2.R

import dagger.android.support.DaggerFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base screen that links the view model's lifecycle, navigation, alerts and toasts to the
 * fragment, and the keyboard and scroll behavior to its view.
 */
abstract class FragmentBase<T : ViewModelBase>(@LayoutRes val layoutId: Int) : DaggerFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var dismissToast: Toast? = null

    abstract val viewModel: T

    /** The screen's scroll view: scrolling it fades the content title out and the header title in. */
    open val scrollView: ScrollView? get() = null

    /** The page title at the top of the content, shown while the page is scrolled to the top. */
    open val contentPageTitle: View? get() = null

    /** The page title in the navigation bar, shown once the page is scrolled. */
    open val headerPageTitle: View? get() = null

    /** The navigation bar, raised once the page is scrolled. */
    open val navBar: View? get() = null

    /** The screen's analytics page. */
    val screenName: String? get() = viewModel.analyticsPageId

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View
            = inflater.inflate(layoutId, container, false)

    /** Called before the toast of a view model's message is shown. */
    open fun showToast(toast: Toast) {}

    /** Hands the back button to the view model. */
    open fun onBackPressed() {
        viewModel.onBackPressed()
    }

    fun logDebugFlowInfo(info: String) = d { "Flow: $info" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments go to the view model before the view is inflated. If it can't restore from
        // them, the screen backs out, but the view is still inflated and returned.
        arguments?.let {
            val viewModelRestoredSuccessfully = viewModel.onRestoreState(it)
            if (!viewModelRestoredSuccessfully) activity?.onBackPressed()
        }
        return inflateView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onPostStart()
    }

    /*
       Called after the fragment's view has been destroyed.
    */
    open fun onPostStart() {}

    /*
    When the fragment pauses, the ViewModel deactivates.
     */
    override fun onPause() {
        super.onPause()
        logDebugFlowInfo(javaClass.name)

        dismissToast?.cancel()
        // The tap-to-dismiss listener is removed while paused and set again after the next layout
        // pass.
        view?.setOnClickListener(null)

        // Launched in lifecycleScope, so it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) { viewModel.deactivate() }
    }

    /*
        When the fragment resumes, the ViewModel activates.
     */
    override fun onResume() {
        super.onResume()
        logDebugFlowInfo(javaClass.name)

        // Keyboard visibility is checked again after every layout pass, because the visible frame
        // shrinks when the keyboard opens.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(::updateTapToDismissKeyboard))

        viewModel.onResume()
        lifecycleScope.launch(Dispatchers.Main) { viewModel.activate() }
    }

    /*
        While the keyboard is shown, tapping the view dismisses it.
     */
    private fun updateTapToDismissKeyboard() {
        view?.let {
            // getIdentifier returns 0 when the resource doesn't exist, so a missing bar counts as
            // 0 px.
            val navbar = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navbarHeight = if (navbar > 0) resources.getDimensionPixelSize(navbar) else 0
            val statusbar = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusbarHeight = if (statusbar > 0) resources.getDimensionPixelSize(statusbar) else 0

            val rectangle = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(rectangle)
            // Screen height minus the visible frame and both bars, e.g. 2400 - (1500 + 80 + 120) =
            // 700 px, so a keyboard is shown.
            val keypadHeight = resources.displayMetrics.heightPixels - (rectangle.height() + statusbarHeight + navbarHeight)

            // At zero or less, no keyboard is shown, and the view stops taking taps.
            if (keypadHeight <= 0) {
                it.isClickable = false
                it.isFocusableInTouchMode = false
                it.isFocusable = false
                it.setOnClickListener(null)
            } else {
                it.isClickable = true
                it.isFocusableInTouchMode = true
                it.isFocusable = true
                it.setOnClickListener(TapToDismissListener(this))
            }
        }
    }

    /*
    When the fragment starts, handle ViewModel events e.g. navigation, alerts and toasts.
     */
    override fun onStart() {
        super.onStart()
        viewModel.navigation.apply {
            // Observed with viewLifecycleOwner, so the observers are removed when the view is
            // destroyed.
            commands.observe(viewLifecycleOwner, EventObserver(::navigate))
            screens.observe(viewLifecycleOwner, EventObserver {
                activity?.onBackPressed()
            })
            // Finishes the activity only when take() returns a value.
            signals.observe(viewLifecycleOwner) { signal ->
                if (signal?.take() != null) activity?.finish()
            }
        }

        viewModel.alertEvent.observe(viewLifecycleOwner, EventObserver(::showAlert))

        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver(::showMessage))

        onViewReady()

        scrollView?.let {
            // Fade distance: 55 dp converted to px for the current screen density.
            val dpToPx = AppUtils.dpToPx(55f, resources.displayMetrics)
            it.setOnScrollChangeListener(ScrollListener(dpToPx, this))
        }

        viewModel.onSetup()
    }

    /*
    Called once the ViewModel events are observed, before the ViewModel is set up.
     */
    open fun onViewReady() {}

    /** Starts the command's activity, or navigates by its action id or directions. */
    private fun navigate(command: NavCommand) {
        // An intent takes precedence over an action id, and an id takes precedence over
        // directions.
        dismissToast?.cancel()
        command.intent?.let {
            requireContext().startActivity(it)
            return
        }
        // Navigation errors are logged rather than thrown, so a failed command leaves the screen
        // as it is.
        try {
            val id = command.id
            if (id != null) {
                findNavController().navigate(id)
            } else {
                command.directions?.let { findNavController().navigate(it) }
            }
        } catch (e: Exception) {
            logDebugFlowInfo("Failed to navigate to $command: $e")
        }
    }

    private fun showAlert(alert: AlertConfig) {
        dismissToast?.cancel()
        // Without an activity, no alert is shown.
        val fm: FragmentManager = activity?.supportFragmentManager ?: return
        val prev: Fragment? = fm.findFragmentByTag(ALERT_TAG)
        // Any alert already shown is removed first, and the removal is executed at once, so that
        // only one fragment holds the tag.
        if (prev != null) {
            val ft: FragmentTransaction = fm.beginTransaction()
            ft.remove(prev)
            ft.commit()
            fm.executePendingTransactions()
        }
        AlertFragment().apply {
            config = alert
            dismissOnTap = alert.dismissOnTap
        }.show(fm, ALERT_TAG)
    }

    /** Shows the message as a toast at the bottom, with its image (an address) or icon if it has one. */
    @Suppress("DEPRECATION")
    private fun showMessage(message: AlertMessage) {
        dismissToast?.cancel()
        val context = context ?: return
        val layout = layoutInflater.inflate(R.layout.toast_general, view?.findViewById<ViewGroup>(R.id.toast_container))
        val image = layout.findViewById<ImageView>(R.id.toast_image)
        var imageShown = false
        // If both are set, the icon is loaded last into the same view and is the one shown.
        message.secondaryText?.let {
            Glide.with(context).load(it).into(image)
            imageShown = true
        }
        message.iconRes?.let {
            Glide.with(context).load(it).into(image)
            imageShown = true
        }
        image.visibility = if (imageShown) View.VISIBLE else View.GONE
        layout.findViewById<TextView>(R.id.toast_text).apply {
            text = message.text
            // Text is start-aligned next to an image and centered when it stands alone.
            textAlignment = if (imageShown) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_CENTER
        }
        val toast = Toast(context).apply {
            setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
            view = layout
            duration = Toast.LENGTH_LONG
        }
        // Lets a subclass adjust the toast before it is shown.
        showToast(toast)
        toast.show()
        // Kept so that the next message, alert, navigation or pause cancels it.
        dismissToast = toast
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onSetup in onStart.
        viewModel.onCleanup()
    }

    companion object {
        const val ALERT_TAG = "fragment_alertdialog"
    }
}
