package app.firmware.gaia

/**
 * If there is a timeout on a Registration.
 */
class RegisterTimeoutAction(private val parent: FirmwareDriver2) : () -> Unit {
	/**
	 * Ends the upgrade with code 0 when registration times out after a reconnect.
	 */
	override fun invoke() {
		parent.log.warn("Gaia timed out GaiaCommand.COMMAND_REGISTER_NOTIFICATION, throwing error")
		parent.finishUpgrade(0)
	}
}
