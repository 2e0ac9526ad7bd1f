/*
 * Shows one added product's card as a page of the dashboard. onViewCreated searches the
 * activity-scoped DashboardViewModel's list of AddedProductViewModels for the one whose product
 * identifier equals the identifier in the "identifier" argument, and stores that match in
 * viewModel. It then binds the image, name, connection state and batteries to the view through
 * LiveData observers tied to the view's lifecycle. Clicks on the card and on the update badge go
 * to listener objects that receive this fragment. If the list has no value yet or holds no match,
 * the method returns early and the view stays unbound.
 */
package addedproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.device.image.DeviceImage
import app.device.image.ImageType
import app.factory.core.DeviceMetadataRepository
import app.softwareupdate.SoftwareUpdateViewModel
import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.battery.MultiBatteryView
import com.priririx.headphones.flows.dashboard.DashboardViewModel
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import g.a.a.a.sheet.BottomSheetViewModel

/**
 * A page of the dashboard (AppComponent's AddedProductsFragment): the card of the added product that the
 * "identifier" argument names, with its image, name, connection state, batteries and the software update badge.
 * A tap on the card connects the product and opens its bottom sheet; the badge opens the software update.
 */
class AddedProductFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var addedProductStore: AddedProductStore
    @Inject
    lateinit var metadataRepository: DeviceMetadataRepository

    /**
     * Null until onViewCreated finds the matching product, and it stays null when there is no
     * match, so any code that reads it must handle null.
     */
    var viewModel: AddedProductViewModel? = null

    /**
     * These two use activity scope, so this page shares the dashboard and bottom sheet instances
     * with the rest of the activity; the software update ViewModel belongs to this fragment alone.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel> { viewModelFactory }
    val bottomSheetViewModel by activityViewModels<BottomSheetViewModel> { viewModelFactory }
    val softwareUpdateViewModel by viewModels<SoftwareUpdateViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_added_product, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val identifier = requireArguments().getParcelable<ParcelableDeviceIdentifier>("identifier")
        // Reads the list's current value once, so this page never picks up products that arrive
        // later. A missing argument makes the compared identifier null.
        val viewModel = dashboardViewModel.addedProductViewModels.value
            ?.find { it.addedProduct.identifier == identifier?.identifier } ?: return
        this.viewModel = viewModel
        // The image is set only when the model name maps to a DeviceImage that has a
        // standard-image resource for the product's cmf; otherwise the layout's own image stays.
        DeviceImage.fromModelName(viewModel.addedProduct.model)
            ?.getImageResource(ImageType.StandardProductImage, viewModel.addedProduct.cmf)
            ?.let { view.findViewById<ImageView>(R.id.productImage).setImageResource(it) }
        viewModel.productName.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.productName).text = it }
        viewModel.connectionState.observe(viewLifecycleOwner, ConnectionStateObserver(this, viewModel))
        viewModel.batteryStatuses.observe(viewLifecycleOwner) { view.findViewById<MultiBatteryView>(R.id.multiBatteryView).setBatteries(it) }
        view.setOnClickListener(BackClickListener(this))
        view.findViewById<View>(R.id.softwareUpdateBadgeBlurView).setOnClickListener(SoftwareUpdateClickListener(this))
    }
}
