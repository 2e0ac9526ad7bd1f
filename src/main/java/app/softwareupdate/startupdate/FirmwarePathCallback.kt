/*
 * Receives a picked firmware path, prepares the update screen, and then hands the path to that
 * screen's view model.
 */
package app.softwareupdate.startupdate

import com.priririx.headphones.flows.softwareupdate.startupdate.StartUpdateFragment

class FirmwarePathCallback(private val fragment: StartUpdateFragment) : Function1<String, Unit> {
	override fun invoke(path: String) {
		fragment.prepareUpdate()
		fragment.startUpdateViewModel.setFirmwarePath(path, "", null)
	}
}
