package com.priririx.headphones.flows.productsettings.rename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.databinding.SettingsRenameBinding
import app.productsettings.rename.BaseRenameFragment
import app.productsettings.rename.ProductNameTextWatcher
import app.productsettings.rename.RemoveEarbudTextObserver
import app.productsettings.rename.RemoveEarbudVisibilityObserver
import app.productsettings.rename.SettingsBackPressedObserver
import app.productsettings.rename.SettingsRenameFragmentArgs
import com.tortenor.headphones.v2.R
import kotlinx.android.synthetic.main.fragment_settings_rename.*

/**
 * Extension of [BaseRenameFragment] to add Analytics tracking.
 */
class SettingsRenameFragment : BaseRenameFragment() {

    private val args by navArgs<SettingsRenameFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.backPressed.observe(viewLifecycleOwner, SettingsBackPressedObserver(this@SettingsRenameFragment))

        renameNameInput.addTextChangedListener(ProductNameTextWatcher(this))

        renameNameInput.setOnEditorActionListener { _, _, _ ->
            Analytics.instance.trackNavigation("productsettings.rename", action = "submit")
            submit()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: SettingsRenameBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_rename, container, false)
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setDeviceIdentifier(args.device.deviceIdentifier)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("productsettings.rename")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        settingsRenameBackButton.setOnClickListener {
            Analytics.instance.trackNavigation("productsettings.rename", action = "back")
            activity?.onBackPressed()
        }

        viewModel.removeEarbudText.observe(viewLifecycleOwner, RemoveEarbudTextObserver(this))
        viewModel.removeEarbudVisibility.observe(viewLifecycleOwner, RemoveEarbudVisibilityObserver(this))
    }

}
