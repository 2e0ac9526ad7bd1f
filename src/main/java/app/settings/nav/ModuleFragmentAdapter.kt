/*
 * Feeds ViewPager2 one fragment per ModuleData entry, in list order. The fragment is chosen from
 * the entry's destination class, and every page gets the same device identifier as its arguments.
 */
package app.settings.nav

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.headphones.core.connections.ConnectionsFragment
import app.connections.HistoryFragment
import app.ui.main.home.modules.anc.AncPi5Fragment
import app.ui.main.home.modules.anc.AncPi7Fragment
import app.ui.main.home.modules.anc.AncPx6Fragment
import app.anc.settings.NoiseCancelFragment
import app.ui.main.home.modules.settings.SettingsFragment
import g.a.a.a.sheet.ModuleData
import app.factory.media.SoundscapesFragment
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier

class ModuleFragmentAdapter(
    fragment: Fragment,
    private val modules: List<ModuleData>,
    private val deviceIdentifier: ParcelableDeviceIdentifier
) : FragmentStateAdapter(fragment) {
    /**
     * Page positions run from 0 to one less than this, and each position indexes modules directly.
     */
    override fun getItemCount(): Int = modules.count()

    /**
     * Returns a new fragment on each call, with the identifier as its only argument.
     */
    override fun createFragment(position: Int): Fragment {

        // Matching is by exact class, so a subclass of a listed fragment reaches else and throws.
        // The bundle key is the identifier class's full name, not the "identifier" key used by the
        // navigation argument classes.
        return when (modules[position].destination) {
            AncPx6Fragment::class.java -> AncPx6Fragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }
            AncPi5Fragment::class.java -> AncPi5Fragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            AncPi7Fragment::class.java -> AncPi7Fragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            NoiseCancelFragment::class.java -> NoiseCancelFragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            SettingsFragment::class.java -> SettingsFragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            // A HistoryFragment destination yields a ConnectionsFragment; the destination only
            // selects the branch.
            HistoryFragment::class.java -> ConnectionsFragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            SoundscapesFragment::class.java -> SoundscapesFragment().apply {
                arguments = bundleOf("com.tortenor.devicelibrary.ParcelableDeviceIdentifier" to deviceIdentifier)
            }

            else -> throw IllegalStateException(
                "Unexpected destination provided: ${
                    modules[position].destination
                }"
            )
        }
    }
}
