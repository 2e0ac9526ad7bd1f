/*
 * Drives a Gaia firmware upgrade, with image bytes streamed through RwcpSender. startUpdate
 * registers for notifications, and each acknowledgement then triggers the next setup command until
 * a sync request goes out. After that, upgrade packets from the device steer the start, data,
 * validation and commit steps. Aborts, transfer completion and timeouts all end in finishUpgrade.
 * A timed-out request leads to a disconnect, a five-second wait and one re-registration attempt.
 */
package app.firmware.gaia

import android.os.CountDownTimer
import app.device.Device
import app.device.DeviceIdentifier
import app.gaia.packet2.GaiaCommand.*
import app.gaia.packet2.UpgradeCommand.*
import app.gaia.datasource.DataSource
import app.gaia.device.UpgradeError
import app.gaia.handler.GaiaHandler
import app.gaia.handler.RwcpHandler
import app.gaia.packet.GaiaPacket
import app.gaia.packet.PacketFactory
import app.gaia.packet.UpgradePacket
import common.callback.ResultCallback
import common.error.BleError
import java.util.concurrent.TimeUnit

abstract class FirmwareDriver2(
	gaiaHandler: GaiaHandler,
	rwcpHandler: RwcpHandler,
	deviceIdentifier: DeviceIdentifier,
	packetFactory: PacketFactory
) : BaseDriver(gaiaHandler, deviceIdentifier), RwcpSender.RwcpListener {

	/**
	 * Set only by startUpdate; the UPGRADE_CONNECT acknowledgement reads it, so startUpdate must
	 * run first.
	 */
	protected lateinit var firmwareFile: DataSource
	private var progressListener: ((Int) -> Unit)? = null
	private var completionListener: ((BleError?) -> Unit)? = null
	/**
	 * Code reported when the session winds down, where null means success; cleared by startUpdate
	 * and on transfer completion.
	 */
	private var abortCode: Int? = null
	/**
	 * Lets only the first abort confirmation act, whether it is UPGRADE_ABORT_CFM or an
	 * UPGRADE_CONTROL acknowledgement.
	 */
	private var aborting = false
	private var transferCompleteSent = false
	/**
	 * Resume point from UPGRADE_SYNC_CFM that picks the reply to UPGRADE_START_CFM.
	 */
	private var state: UpgradeState = UpgradeState.START
	private val rwcpSender = RwcpSender(rwcpHandler, packetFactory)
	private val packetSender = PacketSender(packetFactory) { gaiaHandler.sendPacket(it, sendFailureCallback) }
	private val sendFailureCallback = object : ResultCallback<Int>() {
		override fun onResult(result: Int?) {
			// A null result counts as 0. Only a nonzero result while an abort is pending ends the
			// upgrade, using the stored abort code.
			if (((result as Int?) ?: 0) != 0 && abortCode != null) {
				log.warn("Gaia failed to send packet while in aborting state. Raising failure with $abortCode")
				finishUpgrade(abortCode)
			}
		}
	}

	private fun abortUpgrade(errorCode: Int) {
		log.warn("Gaia sending abort with code $errorCode")
		abortCode = errorCode
		aborting = true

		// Stops the image stream and drops the watcher, so a pending timeout cannot start a
		// reconnect mid-abort.
		rwcpSender.reset()
		rwcpSender.cancelTransfer()
		requestWatcher.destroy()
		this.packetSender.sendPacket(UpgradePacket(UPGRADE_ABORT_REQ, byteArrayOf()))
	}

	override fun onCancel() {
		this.rwcpSender.reset()
		this.abortUpgrade(0)
	}

	/**
	 * Listener callback registered through rwcpSender.initialize; it clears the sender before the
	 * request goes out.
	 */
	override fun onValidationRequested() {
		this.rwcpSender.reset()
		this.packetSender.sendPacket(UpgradePacket(VALIDATION_DONE_REQ, byteArrayOf()))
	}

	private val requestWatcher = RequestWatcher(this.packetSender)
	private val timeoutAction: () -> Unit = {
		log.warn("Gaia timed out request from RequestWatcher, reconnecting")
		gaiaHandler.disconnect(DisconnectCallback(this))
	}

	/**
	 * Single five-second countdown whose ticks do nothing. It is started by DisconnectCallback and
	 * reopens the connection when it finishes.
	 */
	val reconnectTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(5), TimeUnit.SECONDS.toMillis(5)) {
		override fun onTick(millisUntilFinished: Long) {}

		override fun onFinish() {
			log.info("Gaia timer finished, attempting to reconnect")
			gaiaHandler.open(object : ResultCallback<BleError?>() {
				override fun onResult(result: BleError?) {
					if (result == null) {
						// Uses RegisterTimeoutAction, so a second timeout ends the upgrade with
						// code 0 instead of reconnecting again.
						requestWatcher.send(COMMAND_REGISTER_NOTIFICATION, byteArrayOf(getNotificationFlag()), RegisterTimeoutAction(this@FirmwareDriver2))
					} else {
						val errorCode = result as BleError
						log.warn("Gaia connect error - $errorCode")
						finishUpgrade(0)
					}
				}
			})
		}
	}

	protected abstract fun getNotificationFlag(): Byte

	/**
	 * Null reports success, and any code, including 0, becomes a BleError; for example, abort code
	 * 100 yields a BleError with code 100.
	 */
	fun finishUpgrade(errorCode: Int?) {
		requestWatcher.destroy()
		if (errorCode == null) {
			completionListener?.invoke(null)
		} else {
			completionListener?.invoke(
				BleError("FirmwareDriver", errorCode, null))
		}
	}

	private fun onAbortConfirmed() {
		log.debug("Gaia UPGRADE_ABORT_CMF received")
		if (aborting) {
			aborting = false
			// Cancel acknowledgement sends upgrade-disconnect, whose acknowledgement calls
			// finishUpgrade(abortCode).
			packetSender.send(COMMAND_CANCEL_NOTIFICATION, byteArrayOf(getNotificationFlag()))
		}
	}

	fun startUpdate(image: DataSource, progressUpdate: (Int) -> Unit, completion: (BleError?) -> Unit) {
		log.debug("Gaia startUpdate method called")
		firmwareFile = image
		progressListener = progressUpdate
		completionListener = completion
		// Resets per-run state so the driver can run another image.
		state = UpgradeState.START
		abortCode = null
		aborting = false
		transferCompleteSent = false
		owner?.apply { (this as Device).setRetain(this@FirmwareDriver2, false) }
		rwcpSender.initialize(image, this)
		// If nothing arrives before the watcher times out, timeoutAction disconnects and starts
		// the reconnect path.
		requestWatcher.send(COMMAND_REGISTER_NOTIFICATION, byteArrayOf(getNotificationFlag()), timeoutAction)
	}

	init {
		// Installed after the properties above exist. Each incoming packet first destroys the
		// watcher, so any reply cancels its timeout.
		gaiaHandler.packetHandler = fun(packet: GaiaPacket) {
			requestWatcher.destroy()
			log.debug("Gaia [REAP] packet $packet")

			// Complete non-acknowledgements carry upgrade commands, error-free acknowledgements
			// advance the setup chain, and anything else is only logged.
			if (!packet.isAck() && packet.isComplete()) {
				val upgradePacket = UpgradePacket(packet.getPayload())
				log.debug("Gaia receiveVMUPacket $upgradePacket")
				when (upgradePacket.command) {
					UPGRADE_ABORT_CFM -> onAbortConfirmed()
					UPGRADE_COMMIT_REQ -> {
						log.debug("Gaia UPGRADE_COMMIT_REQ, $upgradePacket")
						packetSender.sendPacket(UpgradePacket(UPGRADE_COMMIT_CFM, byteArrayOf(0x00)))
					}
					UPGRADE_START_CFM -> {
						log.debug("Gaia UPGRADE_START_CFM")

						val data = upgradePacket.data
						// Any payload that is not exactly three bytes aborts with Int.MAX_VALUE.
						if (data.size != 3) {
							log.warn("Gaia UpgradeStartCFM data is too short")
							abortUpgrade(Int.MAX_VALUE)
						} else {
							val status = data[0]

							if (status.toInt() == 0) {
								// A zero status resumes from the synced state; for example, a
								// VALIDATION_DONE resume point leads to UPGRADE_PROCEED_TO_COMMIT.
								when (state) {
									UpgradeState.START -> {
										gaiaHandler.session.setMode(1)
										packetSender.sendPacket(UpgradePacket(UPGRADE_START_DATA_REQ, byteArrayOf()))
									}
									UpgradeState.DATA_TRANSFER,
									UpgradeState.TRANSFER_COMPLETE -> {
										packetSender.sendPacket(UpgradePacket(VALIDATION_DONE_REQ, byteArrayOf()))
									}
									UpgradeState.VALIDATION_DONE -> {
										packetSender.sendPacket(UpgradePacket(UPGRADE_PROCEED_TO_COMMIT, byteArrayOf(0x00)))
									}
									UpgradeState.COMMIT -> {
										packetSender.sendPacket(UpgradePacket(UPGRADE_COMMIT_CFM, byteArrayOf(0x00)))
									}
									UpgradeState.COMPLETE -> {
										log.warn("Gaia UPGRADE_START_CFM resume point $state is not expected, aborting")
										abortUpgrade(0)
									}
								}
							} else {
								log.error("Gaia UPGRADE_START_CFM contained error status $status")
								abortUpgrade(0)
							}
						}
					}
					UPGRADE_SYNC_CFM -> {
						log.debug("Gaia UPGRADE_SYNC_CFM stage:${upgradePacket.data[0]}, resumePoint:${UpgradeState.values().find {it.code == upgradePacket.data[0]}}")
						// A stage code matching no UpgradeState falls back to START.
						state = UpgradeState.values().find {it.code == upgradePacket.data[0]} ?: UpgradeState.START
						packetSender.sendPacket(UpgradePacket(UPGRADE_START_REQ, byteArrayOf()))
					}
					UPGRADE_TRANSFER_COMPLETE_IND -> {
						log.debug("Gaia UPGRADE_TRANSFER_COMPLETE_IND, $upgradePacket")
						when {
							transferCompleteSent -> log.warn("Gaia already sent UPGRADE_TRANSFER_COMPLETE_RES, not sending again")
							else -> {
								transferCompleteSent = true
								// Success is reported here, before UPGRADE_COMPLETE_IND, and the
								// response is sent afterwards.
								owner?.apply { (this as Device).setRetain(this@FirmwareDriver2, true) }
								device?.manager?.startDiscovery()
								abortCode = null
								finishUpgrade(null)
								packetSender.sendPacket(UpgradePacket(UPGRADE_TRANSFER_COMPLETE_RES, byteArrayOf(0)))
							}
						}
					}
					UPGRADE_DATA_BYTES_REQ -> {
						log.debug("Gaia UPGRADE_DATA_BYTES_REQ")
						// Exactly eight bytes are passed whole to the RWCP sender; any other
						// length aborts with Int.MAX_VALUE.
						if (upgradePacket.data.size == 8) {
							rwcpSender.sendPacket(upgradePacket.data)
						} else {
							log.error("Gaia update error, $UPGRADE_DATA_BYTES_REQ does not match expected length")
							abortUpgrade(Int.MAX_VALUE)
						}
					}
					UPGRADE_ERROR_IND -> {
						log.warn("Gaia UPGRADE_ERROR_IND received - ${upgradePacket.getError() ?: "No error found in UpgradePacket."}")
						// Echoes the error data back, then aborts: a footer failure maps to 999,
						// an upgrade failure to 100, and anything else to 0.
						packetSender.sendPacket(UpgradePacket(UPGRADE_ERROR_RES, upgradePacket.data))
						when (upgradePacket.getError()) {
							UpgradeError.ERROR_OEM_VALIDATION_FAILED_FOOTER -> {
								log.warn("Gaia got OEM validation failed footer, throwing MUST_RESET_STATE error")
								abortUpgrade(999)
							}
							UpgradeError.ERROR_UPGRADE_FAILED -> {
								abortUpgrade(100)
							}
							else -> abortUpgrade(0)
						}
					}
					UPGRADE_COMPLETE_IND -> {
						log.debug("Gaia UPGRADE_COMPLETE_IND, $upgradePacket")
						// Starts the same shutdown chain that follows an abort.
						packetSender.send(COMMAND_CANCEL_NOTIFICATION, byteArrayOf(getNotificationFlag()))
					}
					VALIDATION_DONE_REQ -> log.debug("Gaia VALIDATION_DONE_REQ, $upgradePacket")
					else -> {
					}
				}
			} else if (packet.isAck() && !packet.isError()) {
				when (packet.getCommand()) {
					// Chain: register, then endpoint mode 1, then upgrade connect, then the sync
					// request.
					COMMAND_REGISTER_NOTIFICATION -> packetSender.send(COMMAND_SET_DATA_ENDPOINT_MODE, byteArrayOf(1))
					COMMAND_CANCEL_NOTIFICATION -> packetSender.send(COMMAND_UPGRADE_DISCONNECT, byteArrayOf())
					COMMAND_SET_DATA_ENDPOINT_MODE -> packetSender.send(COMMAND_UPGRADE_CONNECT, byteArrayOf())
					COMMAND_UPGRADE_CONNECT -> packetSender.sendSyncRequest(firmwareFile)
					// Acted on only while aborting, where it counts as the abort confirmation.
					COMMAND_UPGRADE_CONTROL -> when {
						aborting -> {
							log.debug("Gaia COMMAND_UPGRADE_CONTROL assuming aborting - response - $packet")
							onAbortConfirmed()
						}
					}
					// Last step of the cancel-notification chain.
					COMMAND_UPGRADE_DISCONNECT -> finishUpgrade(abortCode)
					else -> log.info("Gaia not handling response for $packet")
				}
			} else if (packet.isAck()) {
				log.warn("Gaia packet is response with error - %s", packet.getPayload().contentToString())
			} else {
				log.warn("Gaia packet ignored %s", packet)
			}
		}
	}

	/**
	 * Forwards RWCP progress to the listener passed to startUpdate.
	 */
	override fun onProgress(progress: Int) {
		progressListener?.invoke(progress)
	}
}
