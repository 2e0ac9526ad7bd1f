/*
 * Lists the sources paired with one headphone and lets the user switch, delete and add them.
 * onViewCreated resolves the device from the identifier argument through the ViewModel's device
 * manager. It builds the adapter with toggle and delete actions and observes historyLiveData
 * through a DeviceListObserver, which submits the list and then posts a ConnectionsUpdateRunnable.
 * setEditing flips the adapter's ignoreChanges flag, rebinds every row and runs that same runnable
 * at once. The new connection dialog opens only after pairing mode starts with no error.
 */
package app.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.connections.newconnection.NewConnectionFragment
import app.feature.PairingModeFeature
import app.headphones.core.connections.ConnectionsViewModel
import com.priririx.headphones.connections.R
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import common.callback.ResultCallback
import common.error.BleError
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The sources paired with the headphones: each switched on or off, deleted in edit mode (the overflow icon, then
 * done), and a new one added while the headphones are in pairing mode.
 */
class HistoryFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<ConnectionsViewModel> { viewModelFactory }
    /**
     * Both are lateinit and assigned in onViewCreated, so adapter() and setEditing must not run
     * before that.
     */
    private lateinit var adapter: ConnectionsAdapter
    private lateinit var listObserver: DeviceListObserver

    fun viewModel() = viewModel

    fun adapter() = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val identifier = requireArguments().getParcelable<ParcelableDeviceIdentifier>(ParcelableDeviceIdentifier::class.java.name)
        // A missing argument leaves device null, and then the new connection button does nothing.
        viewModel.device = identifier?.let { viewModel.deviceManager.getDevice(it.identifier) }

        val list = view.findViewById<RecyclerView>(R.id.historyConnections)
        adapter = ConnectionsAdapter(ConnectionToggledAction(list, this), ConnectionDeleteAction(list, this))
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        listObserver = DeviceListObserver(this)
        viewModel.historyLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.newConnectionAvailable.observe(viewLifecycleOwner, NewConnectionButtonObserver(this))

        view.findViewById<View>(R.id.historyOverflowIcon).setOnClickListener { setEditing(true) }
        view.findViewById<View>(R.id.doneButton).setOnClickListener { setEditing(false) }
        view.findViewById<View>(R.id.newConnectionButton).setOnClickListener { identifier?.let(::openNewConnection) }
    }

    /** Puts the headphones in pairing mode, then shows them waiting for the new connection. */
    private fun openNewConnection(identifier: ParcelableDeviceIdentifier) {
        viewModel.device?.getComponent(PairingModeFeature::class.java)?.startPairing(object : ResultCallback<BleError>() {
            override fun onResult(result: BleError?) {
                // The result may arrive after the fragment has left its host, so isAdded keeps the
                // dialog off a detached child manager. A non-null BleError shows nothing.
                if (result == null && isAdded) {
                    NewConnectionFragment().apply { arguments = bundleOf("deviceIdentifier" to identifier) }
                        .show(childFragmentManager, "NewConnectionFragment")
                }
            }
        })
    }

    private fun setEditing(editing: Boolean) {
        adapter.ignoreChanges = editing
        // The list itself has not changed, so a diff would rebind nothing; this call rebinds every
        // row with the new flag.
        adapter.notifyDataSetChanged()
        // Runs directly, not posted through the main handler as DeviceListObserver does.
        ConnectionsUpdateRunnable(listObserver, adapter.currentList).run()
    }
}
