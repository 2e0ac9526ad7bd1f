/*
 * Shows the settings a product supports as a list and navigates to the page of the one chosen.
 * onViewCreated resolves the device from the identifier argument through the device manager and
 * fills a RecyclerView with the items that settingsOf builds from the device's components. Item
 * titles are string resource ids that also serve as keys: settingDirections maps a title back to
 * its navigation directions, and selectSetting navigates with them from the bottom sheet's pager
 * destination. Adding a setting therefore needs both an item in settingsOf and a case in
 * settingDirections.
 */
package app.productsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.Device
import app.device.DeviceManager
import app.device.image.DeviceImage
import app.feature.ClipSensorApi
import app.feature.ConnectionSide
import app.feature.DeviceRename
import app.feature.FactoryResetApi
import app.feature.SensorSettingsApi
import app.feature.SleepTimerApi
import app.feature.VersionApi
import app.feature.VoicePromptsApi
import app.settings.nav.ToAboutFragment
import app.settings.nav.ToClipSensorFragment
import app.settings.nav.ToRenriNexFragment
import app.settings.nav.ToResetFragment
import app.settings.nav.ToSettingsRenameFragment
import app.settings.nav.ToSoftwareUpdateFragment
import app.settings.nav.ToStandbyTimerFragment
import app.settings.nav.ToVoicePromptsFragment
import app.util.model
import app.util.navigateFrom
import com.priririx.headphones.flows.productsettings.about.AboutFragment
import com.priririx.headphones.flows.productsettings.clipsensor.ClipSensorFragment
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment
import com.priririx.headphones.flows.productsettings.reset.ResetFragment
import com.priririx.headphones.flows.productsettings.standbytimer.StandbyTimerFragment
import com.priririx.headphones.flows.productsettings.voiceprompts.VoicePromptsFragment
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.tortenor.headphones.v2.R
import dagger.android.support.DaggerFragment
import g.a.a.a.sheet.BottomSheetViewModel
import javax.inject.Inject

/** The settings page of the bottom sheet: the settings that the product offers, each opening its page in the sheet. */
class ProductSettingsFragment : DaggerFragment() {
    /**
     * Filled in by DaggerFragment's injection in onAttach, before any view callback reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var deviceManager: DeviceManager

    /**
     * Scoped to the hosting activity, so fragments of that activity share one instance. The
     * factory is read only on first access, after injection.
     */
    val bottomSheetViewModel: BottomSheetViewModel by activityViewModels { viewModelFactory }

    /**
     * Read lazily on first use. A missing argument, or one of another type, throws
     * IllegalArgumentException whose message is the argument key.
     */
    private val identifier: ParcelableDeviceIdentifier by lazy {
        arguments?.get("com.tortenor.devicelibrary.ParcelableDeviceIdentifier") as? ParcelableDeviceIdentifier
            ?: throw IllegalArgumentException("com.tortenor.devicelibrary.ParcelableDeviceIdentifier")
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the device manager no longer knows the product, the list gets no adapter and stays
        // empty.
        val device = deviceManager.getDevice(identifier.identifier) ?: return
        view.findViewById<RecyclerView>(R.id.productSettingsList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Items appear in settingsOf's order. About is the only entry without a component
            // check, so the list is never empty once a device is found.
            adapter = ProductSettingsAdapter(settingsOf(device), SettingSelectedHandler(this@ProductSettingsFragment, device))
        }
    }

    /** The settings of the features that the device has. */
    private fun settingsOf(device: Device): List<ProductSettingsItem> = listOfNotNull(
        ProductSettingsItem(R.string.SET_003_01, SettingsRenameFragment::class.java).takeIf { device.hasComponent(DeviceRename::class.java) },
        ProductSettingsItem(R.string.SET_003_02, RenriNexFragment::class.java).takeIf { device.hasComponent(SensorSettingsApi::class.java) },
        ProductSettingsItem(R.string.SET_003_06, ClipSensorFragment::class.java).takeIf { device.hasComponent(ClipSensorApi::class.java) },
        ProductSettingsItem(R.string.SET_003_07, VoicePromptsFragment::class.java).takeIf { device.hasComponent(VoicePromptsApi::class.java) },
        ProductSettingsItem(if (device.model() == DeviceImage.Pi3Image) R.string.SET_003_09 else R.string.SET_003_08, StandbyTimerFragment::class.java)
            .takeIf { device.hasComponent(SleepTimerApi::class.java) },
        ProductSettingsItem(R.string.SET_003_03, SoftwareUpdateFragment::class.java)
            .takeIf { device.hasComponent(VersionApi::class.java) || device.hasComponent(ConnectionSide::class.java) },
        ProductSettingsItem(R.string.SET_003_04, AboutFragment::class.java),
        ProductSettingsItem(R.string.SET_003_05, ResetFragment::class.java).takeIf { device.hasComponent(FactoryResetApi::class.java) }
    )

    /** Opens the page of the setting titled [title] in the bottom sheet, over its module pager. */
    fun selectSetting(@StringRes title: Int) {
        // For a title with no directions, settingDirections returns null and the elvis return
        // skips navigation.
        findNavController().navigateFrom(R.id.bottomSheetContentViewPagerFragment, settingDirections(title, identifier) ?: return)
    }
}

/** The directions to the page of the setting titled [title] of the product [identifier], in the bottom sheet. */
fun settingDirections(@StringRes title: Int, identifier: ParcelableDeviceIdentifier): NavDirections? = when (title) {
    // Each title used in settingsOf has a case here. Any other title yields null, and
    // selectSetting then does not navigate.
    R.string.SET_003_01 -> ToSettingsRenameFragment(identifier)
    R.string.SET_003_02 -> ToRenriNexFragment(identifier)
    R.string.SET_003_03 -> ToSoftwareUpdateFragment(identifier)
    R.string.SET_003_04 -> ToAboutFragment(identifier)
    R.string.SET_003_05 -> ToResetFragment(identifier)
    R.string.SET_003_06 -> ToClipSensorFragment(identifier)
    R.string.SET_003_07 -> ToVoicePromptsFragment(identifier)
    // Both standby timer titles lead to the same page. settingsOf shows SET_003_09 for the
    // Pi3Image model and SET_003_08 for any other model, so the item of a Pi3Image device still
    // opens ToStandbyTimerFragment.
    R.string.SET_003_08, R.string.SET_003_09 -> ToStandbyTimerFragment(identifier)
    else -> null
}
