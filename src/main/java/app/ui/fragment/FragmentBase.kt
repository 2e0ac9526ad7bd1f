package app.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.core.viewmodel.ViewModelBase
import app.util.AppUtils

import j0.a.d.c

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FragmentBase<T : ViewModelBase>(@LayoutRes val layoutId: Int) : c() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var dismissToast: Toast? = null

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View
            = inflater.inflate(layoutId, container, false)

    abstract fun getViewModel(): T

    open fun showToast(toast: Toast) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            val viewModelRestoredSuccessfully = getViewModel().onRestoreState(it)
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
        view?.setOnClickListener(null)

        lifecycleScope.launch(Dispatchers.Main) { getViewModel().deactivate() }
    }

    /*
        When the fragment resumes, the ViewModel activates.
     */
    override fun onResume() {
        super.onResume()
        logDebugFlowInfo(javaClass.name)

        view?.viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(::updateTapToDismissKeyboard))

        lifecycleScope.launch(Dispatchers.Main) { getViewModel().activate() }
    }

    /*
        While the keyboard is shown, tapping the view dismisses it.
     */
    private fun updateTapToDismissKeyboard() {
        view?.let {
            val navbar = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navbarHeight = if (navbar > 0) resources.getDimensionPixelSize(navbar) else 0
            val statusbar = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusbarHeight = if (statusbar > 0) resources.getDimensionPixelSize(statusbar) else 0

            val rectangle = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(rectangle)
            val keypadHeight = resources.displayMetrics.heightPixels - (rectangle.height() + statusbarHeight + navbarHeight)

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
        getViewModel().navigation.apply {
            contextCommand.observe(viewLifecycleOwner, EventObserver { cmd ->
                cmd?.execute(context)
            })
            fragmentCommand.observe(viewLifecycleOwner, EventObserver {
                cmd ->  cmd?.execute(this@FragmentBase)
            })
            resultCommand.observe(viewLifecycleOwner, EventObserver {
                cmd ->  cmd?.execute(this@FragmentBase)
            })
        }

        getViewModel().alertEvent.observe(viewLifecycleOwner, EventObserver { alertModel ->
            if (alertModel != null) {
                val bundle: Bundle = alertModel.getBundle()
                val fragmentName: String = alertModel.fragmentName
                val fm: FragmentManager? = fragmentManager
                var prev: Fragment? = fm?.findFragmentByTag(fragmentName)
                if (prev != null) {
                    val ft: FragmentTransaction = fm?.beginTransaction() !!
                    ft.remove(prev)
                    ft.commit()
                    fm?.executePendingTransactions()
                }
                val newFragment: AlertFragment = AlertFragment()
                newFragment.setArguments(bundle)
                fm?.let { newFragment.show(it, fragmentName) }
            }
        })

        getViewModel().toastEvent.observe(viewLifecycleOwner, EventObserver { toast ->
            toast?.let { message ->
                context?.let {
                    showToast(message)
                }
            }
        })

        onViewReady()

        getScrollView()?.let {
            val dpToPx = AppUtils.dpToPx(55f, resources.displayMetrics)
            it.setOnScrollChangeListener(ScrollListener(dpToPx, this))
        }

        getViewModel().onSetup()
    }

    /*
    Called once the ViewModel events are observed, before the ViewModel is set up.
     */
    open fun onViewReady() {}

    open fun getToolbarView() : View? {
        return null;
    }

    open fun getHeaderView() : View? {
        return null;
    }

    open fun getOverlayView() : View? {
        return null;
    }

    open fun getScrollView() : ScrollView? {
        return null;
    }

    override fun onStop() {
        super.onStop()
        getViewModel().onCleanup()
    }
}
