package app.softwareupdate.startupdate

import android.view.View
import app.ble.listener.Listener
import app.cache.monitor.SupportBrowser
import app.device.feature.DeviceInfo
import app.device.feature.Feature
import com.priririx.headphones.flows.softwareupdate.startupdate.StartUpdateFragment

class TermsClickListener(private val fragment: StartUpdateFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		fragment.deviceManager
				.getDevice(fragment.args.identifier.deviceIdentifier)
				?.getComponent(DeviceInfo::class.java)
				?.addListener(DeviceInfo::class.java, object : Listener<Feature>() {
					override fun onEvent(implementation: Feature, type: Class<Feature>) {
						val info = implementation as DeviceInfo
						val metadata = fragment.metadataRepository.metadataForModel(info.modelName).get()
						val model = metadata?.model

						fragment.requireContext().apply {
							val uri = SupportBrowser.buildSupportUri("terms").apply { if (model != null) appendQueryParameter("model", model) }.build()
							SupportBrowser.launchCustomTab(this, uri)
						}
					}
				})
	}
}
