/*
 * A callback that stamps an analytics event's source tag with the BLE error code as text.
 */
package app.softwareupdate.progress

import common.error.BleError
import com.priririx.sdk.model.analytics.Event

internal class EventSourceTagger(private val error: BleError) : Function1<Event, Unit> {

	override fun invoke(event: Event) {
		event.sourcetag = error.code.toString()
	}

}
