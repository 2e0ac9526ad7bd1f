/*
 * A value object for one firmware update stage of a device driver, carrying an optional error.
 * Equality and hashing cover driver, stage type and error, so two events match only when all three
 * are equal.
 */
package app.softwareupdate.progress

import common.error.BleError
import app.device.driver.DeviceState

class FirmwareEvent(
		val driver: DeviceState,
		val type: EventType,
		val error: BleError?
) {
	enum class EventType {
		TRANSFER_STARTED, TRANSFER_COMPLETED, APPLY_STARTED, APPLY_COMPLETED
	}

	override fun toString(): String {
		return "FirmwareEvent {type: $type, error:${error}, driver:$driver}"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FirmwareEvent) return false
		if (driver != other.driver) return false
		if (type != other.type) return false
		if (error != other.error) return false
		return true
	}

	override fun hashCode(): Int {
		var result = driver.hashCode()
		result = 31 * result + type.hashCode()
		// A null error adds 0 to the hash.
		result = 31 * result + (error?.hashCode() ?: 0)
		return result
	}

}
