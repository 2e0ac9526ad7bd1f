package app.productsettings.rename

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.feature.DeviceRename
import app.util.AppUtils
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.ClearableEditText
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The base of the rename screens (when a product is added and from its settings): the name typed, checked by
 * [ProductNameTextWatcher], is given to the product's rename feature on [submit] while renaming is enabled.
 */
abstract class BaseRenameFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel by viewModels<RenameViewModel> { viewModelFactory }

    /**
     * Starts true, is cleared when the field is emptied and set again on valid input; submit
     * checks it.
     */
    private var renameEnabled = true

    /**
     * Looks the view up on every call. requireView throws before onCreateView and after
     * onDestroyView.
     */
    fun <T : View> findCachedViewById(@IdRes id: Int): T = requireView().findViewById(id)

    open fun submit() {
        // Once the field has been emptied, submit does nothing until valid input is typed again.
        if (!renameEnabled) return
        val name = findCachedViewById<ClearableEditText>(R.id.renameNameInput).text.toString()
        AppUtils.hideKeyboard(view)
        // Without a device or a rename component, nothing happens and the typed name is dropped.
        viewModel.device?.getComponent(DeviceRename::class.java)
            ?.prepareFeature(DeviceRename::class.java, ProductUpdateListener(viewModel, name))
    }

    open fun enableRename() {
        renameEnabled = true
    }

    open fun disableRename(wasClearIconPressed: Boolean) {
        renameEnabled = false
    }

    /** The name field was emptied, by its clear icon or by deleting. */
    fun onInputCleared(wasClearIconPressed: Boolean) = disableRename(wasClearIconPressed)

    /** A character that a name cannot hold was typed: the watcher has put the name back. */
    fun onInvalidInput() {}

    fun onValidInput() = enableRename()
}
