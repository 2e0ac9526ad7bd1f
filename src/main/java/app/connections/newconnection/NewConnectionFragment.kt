/*
 * Dialog shown while a device waits for a new connection: it shows pairing instructions with the
 * product name and image. It closes itself on back, when the view model reports that pairing mode
 * has ended, or when the device becomes unavailable. The view model is created lazily and gets its
 * device on first use, which registers the feature listeners that feed productName and
 * hasLeftPairingMode.
 */
package app.connections.newconnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.cache.monitor.Result
import com.tortenor.devicelibrary.ParcelableDeviceIdentifier
import com.priririx.headphones.connections.R
import app.util.mainProductImageRes
import app.util.trackNavigation
import com.bumptech.glide.Glide
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class NewConnectionFragment : DaggerDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * First accessed in onViewCreated; assigning device here is what starts feature-listener
     * registration, and the setter skips it when the same device is set again.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory).get(NewConnectionViewModel::class.java).apply {
            device = deviceManager.getDevice(identifierArg.identifier)
        }
    }

    /**
     * Throws IllegalArgumentException with the message "deviceIdentifier" if the argument is
     * missing or is not a ParcelableDeviceIdentifier.
     */
    private val identifierArg: ParcelableDeviceIdentifier by lazy { requireNotNull(arguments?.get("deviceIdentifier") as? ParcelableDeviceIdentifier) { "deviceIdentifier" } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_new_connection, container, false)

    override fun onResume() {
        super.onResume()
        Analytics.instance.trackNavigation("connections.new")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backChevron: ImageView = view.findViewById(R.id.backChevron)
        val newConnectionInstructions: TextView = view.findViewById(R.id.newConnectionInstructions)
        val deviceLoadingImageView: ImageView = view.findViewById(R.id.deviceLoadingImageView)

        backChevron.setOnClickListener {
            Analytics.instance.trackNavigation("connections.new", action = "back")
            dismiss()
        }

        // Refills the instructions string each time productName changes, from the initial name or
        // a later "name" change.
        viewModel.productName.observe(viewLifecycleOwner, Observer<String> { productName ->
            newConnectionInstructions.text = getString(R.string.CON_002_02, productName)
        })
        viewModel.hasLeftPairingMode.observe(viewLifecycleOwner, Observer<Unit?> {
            Analytics.instance.trackNavigation("connections.new", action = "pairing-mode-exit")
            dismiss()
        })
        // Only an Error result closes the dialog; other availability results are ignored.
        viewModel.deviceAvailabilityMonitor.availability.observe(viewLifecycleOwner, Observer<Result<*>> {
            if (it is Result.Error<*>) {
                dismiss()
            }
        })

        Glide.with(this)
            .load(viewModel.device?.mainProductImageRes())
            .into(deviceLoadingImageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
