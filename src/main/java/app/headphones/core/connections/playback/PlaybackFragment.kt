/*
 * Shows the sources the headphones can reconnect to automatically. On view creation it reads the
 * device identifier from its arguments, stored under ParcelableDeviceIdentifier's class name, and
 * hands it to the view model. The view is shown only if that device has DeviceConnectionApi. The
 * list is a RecyclerView fed by a ReconnectAdapter whose AutoConnectAction is given this fragment,
 * and ConnectionsObserver applies each connectionsState update.
 */
package app.headphones.core.connections.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.DeviceConnectionApi
import app.util.visibleIf
import com.priririx.headphones.connections.R
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import reconnect.ui.AutoConnectAction
import reconnect.ui.ConnectionsObserver
import reconnect.ui.ReconnectAdapter

/**
 * Picks the source that the headphones reconnect to automatically; shown for headphones that offer it.
 */
class PlaybackFragment : DaggerFragment() {

    /**
     * DaggerFragment injects this in onAttach, before viewModel is first read in onViewCreated;
     * reading viewModel earlier would find the factory uninitialized.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access and scoped to this fragment, so it survives view recreation.
     */
    val viewModel by viewModels<PlaybackViewModel> { viewModelFactory }
    lateinit var adapter: ReconnectAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument no identifier is set, device stays null and the visibility
        // condition is false. Setting the identifier first means device is known when the
        // condition reads it.
        requireArguments().getParcelable<ParcelableDeviceIdentifier>(ParcelableDeviceIdentifier::class.java.name)
            ?.let { viewModel.setDeviceIdentifier(it.identifier) }
        view.visibleIf { viewModel.device?.hasComponent(DeviceConnectionApi::class.java) == true }

        // A new adapter is built each time the view is created, since the RecyclerView is new too.
        adapter = ReconnectAdapter(AutoConnectAction(this))
        view.findViewById<RecyclerView>(R.id.pairedDevicesList).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed even while the
        // fragment lives on.
        viewModel.connectionsState.observe(viewLifecycleOwner, ConnectionsObserver<Unit>(this))
    }
}
