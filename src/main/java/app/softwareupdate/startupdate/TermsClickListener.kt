/*
 * On click, waits until the device's DeviceInfo feature is ready, looks up the model metadata, and
 * opens the support terms page in a custom tab, adding a model query parameter only when metadata
 * was found.
 */
package app.softwareupdate.startupdate

import android.view.View
import app.cache.monitor.SupportBrowser
import app.feature.DeviceInfo
import common.callback.Listener
import com.priririx.headphones.flows.softwareupdate.startupdate.StartUpdateFragment

class TermsClickListener(private val fragment: StartUpdateFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		// If the device or its DeviceInfo component is missing, the click does nothing.
		fragment.deviceManager
				.getDevice(fragment.args.identifier.identifier)
				?.getComponent(DeviceInfo::class.java)
				?.prepareFeature(DeviceInfo::class.java, object : Listener<DeviceInfo, Class<DeviceInfo>>() {
					override fun onFeatureReady(implementation: DeviceInfo, type: Class<DeviceInfo>) {
						val info = implementation
						val metadata = fragment.metadataRepository.metadataForModel(info.modelName).value
						val model = metadata?.model

						fragment.requireContext().apply {
							val uri = SupportBrowser.buildSupportUri("terms").apply { if (model != null) appendQueryParameter("model", model) }.build()
							SupportBrowser.launchCustomTab(this, uri)
						}
					}
				})
	}
}
