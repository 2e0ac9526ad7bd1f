/*
 * Lets the user rename a newly added product. If the device manager does not know the identifier
 * from the navigation arguments, the screen goes straight to the dashboard; otherwise it wires the
 * view model, event observer, text watcher and submit actions. submit goes through only when the
 * input has text and the primary button is enabled, and it swaps the button label for a spinner
 * first. A global layout listener, added in onActivityCreated and removed in onDestroyView,
 * watches the content height to move the primary button when the soft keyboard appears. isReady
 * asks the connection feature to prepare a disconnect request and then reports false.
 */
package com.priririx.headphones.flows.productsettings.rename

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.Analytics
import app.device.image.DeviceImage
import app.ui.util.mainHandler
import app.ui.binding.RenameBindingBase
import app.productsettings.rename.AddProductRenameFragmentArgs
import app.productsettings.rename.AddProductRenameObserver
import app.productsettings.rename.BaseRenameFragment
import app.productsettings.rename.DisconnectRequester
import app.productsettings.rename.PrimaryButtonEnabler
import app.productsettings.rename.ProductNameTextWatcher
import app.device.pairing.Availability
import app.bluetooth.bonded.BondedDeviceFilter
import app.feature.ConnectionFeature
import com.priririx.headphones.flows.customviews.ClearableEditText
import com.priririx.headphones.flows.customviews.RenameButton
import com.tortenor.headphones.v2.R
import app.util.AppUtils
import app.util.navigateFrom
import app.util.setTransparentStatusBar
import app.util.show
import app.util.trackNavigation
import app.util.visibleIf
import app.util.hasDevice
import javax.inject.Inject

class AddProductRenameFragment : BaseRenameFragment(), Availability {

    /**
     * The identifier in these arguments is used both for the device check and to initialize the
     * view model.
     */
    val navArgs: AddProductRenameFragmentArgs by navArgs()
    /**
     * The activity's content root is resolved on first use; the keyboard listener compares its
     * height across layout passes.
     */
    private val contentView by lazy {
        requireActivity().findViewById<View>(android.R.id.content)
    }
    @Inject lateinit var bondedDeviceWatcher: BondedDeviceFilter

    private lateinit var binding: RenameBindingBase

    /**
     * These getters call findCachedViewById on every access, so they hold no reference of their
     * own.
     */
    private val renameNameInput get() = findCachedViewById<ClearableEditText>(R.id.renameNameInput)
    private val primaryButton get() = findCachedViewById<RenameButton>(R.id.primaryButton)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An unknown device returns early, skipping the listener, observer and binding setup
        // below.
        if (!viewModel.deviceManager.hasDevice(navArgs.identifier.identifier)) {
            findNavController().navigateFrom(
                    R.id.addProductRenameFragment,
                    ActionOnlyNavDirections(R.id.globalToDashboardFragment))
            return
        }
        // This registration is paired with the removal in onDestroyView.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        viewModel.event.observe(viewLifecycleOwner, AddProductRenameObserver(this))
        viewModel.initialize(navArgs.identifier.identifier)
        binding.apply {
            bindViewModel(this@AddProductRenameFragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
            renameNameInput.addTextChangedListener(ProductNameTextWatcher(this@AddProductRenameFragment))
            // Any editor action counts as a submit and is consumed by returning true; unlike the
            // button click below, it also sends a "submit" analytics event.
            renameNameInput.setOnEditorActionListener { _, _, _ ->
                Analytics.instance.trackNavigation("addproduct.rename", action = "submit")
                submit()
                true
            }
            renameButton.setOnClickListener { submit() }
        }
    }

    override fun submit() {
        // For empty or null text, disableRename(false) runs the base disableRename and nothing is
        // submitted.
        if (renameNameInput.text.isNullOrEmpty()) {
            disableRename(false)
        } else if (primaryButton.isEnabled) {
            // The label is cleared so the spinner shows in its place while the base submit runs.
            primaryButton.text = ""
            findCachedViewById<ProgressBar>(R.id.renameSpinner).show()
            super.submit()
        }
    }

    override fun enableRename() {
        super.enableRename()
        primaryButton.isEnabled = true
    }

    /**
     * The primary button is disabled in both branches; when the clear icon was pressed, the base
     * enableRename runs instead of the base disableRename.
     */
    override fun disableRename(wasClearIconPressed: Boolean) {
        primaryButton.isEnabled = false
        if (wasClearIconPressed) {
            super.enableRename()
        } else {
            super.disableRename(wasClearIconPressed)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to the container; the binding kept here is
        // used later in onActivityCreated.
        val binding: RenameBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_add_product_rename, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed before super so it cannot fire for a view that has been torn
        // down.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    /**
     * The only effect is that the ConnectionFeature, if the device and component exist, gets a
     * DisconnectRequester; the result is always false.
     */
    override fun isReady(): Boolean {
        viewModel.device?.getComponent(ConnectionFeature::class.java)
                ?.prepareFeature(ConnectionFeature::class.java, DisconnectRequester())
        return false
    }

    override fun isAvailable() = true

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("addproduct.rename")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentStatusBar(true)
        val addProductNameLayout = view.findViewById<View>(R.id.addProductNameLayout)
        // The top margin follows the system window top inset so the layout sits below the
        // transparent status bar; the insets are returned unconsumed.
        addProductNameLayout.setOnApplyWindowInsetsListener { _, insets ->
            (addProductNameLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = insets.systemWindowInsetTop
                addProductNameLayout.layoutParams = params
            }
            insets
        }
        view.findViewById<ImageView>(R.id.backChevron).setOnClickListener {
            Analytics.instance.trackNavigation("addproduct.rename", action = "back")
            activity?.onBackPressed()
        }
        // A model that maps to Pi5Image or Pi7Image is treated as an earbud; that flag goes to
        // removeEarbudText and its negation to renameErrorText.
        viewModel.productModel.observe(viewLifecycleOwner) { model ->
            DeviceImage.fromModelName(model).let {
                it == DeviceImage.Pi5Image || it == DeviceImage.Pi7Image
            }.let { isEarbud ->
                view.findViewById<TextView>(R.id.removeEarbudText).visibleIf { isEarbud }
                view.findViewById<TextView>(R.id.renameErrorText).visibleIf { !isEarbud }
            }
        }
        // Each connection change is posted to the main handler rather than being applied inline.
        viewModel.isConnected.observe(viewLifecycleOwner) { connected ->
            mainHandler().post(PrimaryButtonEnabler(this, connected))
        }
    }

    // Moves the rename button when the soft keyboard changes the content height.
    private val keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Zero means no height has been recorded yet, so the first layout pass only stores the
        // height.
        private var previousHeight = 0

        override fun onGlobalLayout() {
            if (previousHeight != 0) {
                if (previousHeight != contentView.height) {
                    // If the height drops, for example from 2000 to 1200, the button is stretched
                    // to the parent edges with no bottom margin, 16dp padding and a square
                    // background. If it grows back, the button returns between the guidelines
                    // below renameControls with a 56dp bottom margin and 20dp padding. If the
                    // height is equal, nothing changes.
                    if (previousHeight > contentView.height) {
                        primaryButton.also { button ->
                            (button.parent as? ConstraintLayout)?.let { layout ->
                                ConstraintSet().apply {
                                    // Cloning copies the layout's current constraints, so only the
                                    // button's connections are replaced.
                                    clone(layout)
                                    connect(button.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                                    connect(button.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                                    connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                                }.applyTo(layout)
                            }
                            val verticalPadding = AppUtils.dpToPx(16f, button.resources.displayMetrics).toInt()
                            button.setPadding(
                                button.paddingLeft,
                                verticalPadding,
                                button.paddingRight,
                                verticalPadding)
                            button.background = ContextCompat.getDrawable(button.context, R.drawable.button_demi_bold_background_square_selector)
                        }
                    } else {
                        primaryButton.also { button ->
                            val bottomPadding = AppUtils.dpToPx(56f, button.resources.displayMetrics).toInt()
                            (button.parent as? ConstraintLayout)?.let { layout ->
                                ConstraintSet().apply {
                                    clone(layout)
                                    connect(button.id, ConstraintSet.START, R.id.guidelineLeft, ConstraintSet.START)
                                    connect(button.id, ConstraintSet.END, R.id.guidelineRight, ConstraintSet.END)
                                    connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomPadding)
                                    connect(button.id, ConstraintSet.TOP, R.id.renameControls, ConstraintSet.BOTTOM)
                                }.applyTo(layout)
                            }
                            val verticalPadding = AppUtils.dpToPx(20f, button.resources.displayMetrics).toInt()
                            button.setPadding(
                                button.paddingLeft,
                                verticalPadding,
                                button.paddingRight,
                                verticalPadding)
                            button.background = ContextCompat.getDrawable(button.context, R.drawable.button_demi_bold_background_selector)
                        }
                    }
                }
            }
            // The height is stored after every pass, including unchanged ones, so the next
            // comparison is always made against the latest layout.
            previousHeight = contentView.height
        }
    }
}
