/*
 * Lets the user rename a product, adding navigation analytics under "productsettings.rename" on
 * top of BaseRenameFragment. onCreateView inflates the data-bound layout, binds the view model to
 * it and initializes that model with the identifier from the navigation arguments. onViewCreated
 * wires the back button and the observers for the remove-earbud text and its visibility.
 * onActivityCreated runs after both and attaches the back-pressed event observer, the name text
 * watcher and the keyboard submit action.
 */
package com.priririx.headphones.flows.productsettings.rename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.ui.binding.SettingsRenameBindingBase
import app.util.trackNavigation
import com.priririx.headphones.flows.customviews.ClearableEditText
import app.productsettings.rename.BaseRenameFragment
import app.productsettings.rename.ProductNameTextWatcher
import app.productsettings.rename.RemoveEarbudTextObserver
import app.productsettings.rename.RemoveEarbudVisibilityObserver
import app.productsettings.rename.SettingsBackPressedObserver
import app.productsettings.rename.SettingsRenameFragmentArgs
import com.tortenor.headphones.v2.R

/**
 * Extension of [BaseRenameFragment] to add Analytics tracking.
 */
class SettingsRenameFragment : BaseRenameFragment() {

    /**
     * Read lazily from the fragment arguments; onCreateView needs the identifier before the view
     * model can be initialized.
     */
    private val args by navArgs<SettingsRenameFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.event.observe(viewLifecycleOwner, SettingsBackPressedObserver(this@SettingsRenameFragment))

        val renameNameInput = findCachedViewById<ClearableEditText>(R.id.renameNameInput)
        renameNameInput.addTextChangedListener(ProductNameTextWatcher(this))

        // Every editor action, whatever its action id, is tracked as a submit and calls submit();
        // returning true consumes it, so the keyboard's default handling is skipped.
        renameNameInput.setOnEditorActionListener { _, _, _ ->
            Analytics.instance.trackNavigation("productsettings.rename", action = "submit")
            submit()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        val binding: SettingsRenameBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_rename, container, false)
        binding.setModel(viewModel)
        // Binding expressions that read LiveData only update while a lifecycle owner is set.
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on each view creation, including a return from the back stack, so the model is
        // re-initialized with the same identifier.
        viewModel.initialize(args.identifier.identifier)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only on the first display.
        Analytics.instance.trackNavigation("productsettings.rename")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findCachedViewById<View>(R.id.settingsRenameBackButton).setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.rename", action = "back")
            // If the fragment is no longer attached, activity is null and the click does nothing
            // beyond the tracking call.
            activity?.onBackPressed()
        }

        viewModel.productModel.observe(viewLifecycleOwner, RemoveEarbudTextObserver(this))
        viewModel.removeEarbudVisibility.observe(viewLifecycleOwner, RemoveEarbudVisibilityObserver(this))
    }

}
