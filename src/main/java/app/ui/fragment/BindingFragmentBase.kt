/*
 * Inflates the layout through data binding, keeping the binding for subclasses, tying it to the
 * fragment's lifecycle and handing it the view model before the root view is returned to
 * FragmentBase.onCreateView.
 */
package app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.core.viewmodel.ViewModelBase

abstract class BindingFragmentBase<T : ViewModelBase, TBinding : ViewDataBinding>(
        @LayoutRes layoutId: Int
) : FragmentBase<T>(layoutId) {

    lateinit var binding: TBinding

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        // binding variable id of the layout's view model
        binding.setVariable(5, viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onPostStart()
    }
}
