package app.headphones.core.flows.dashboard.pairing

import androidx.lifecycle.ViewModel
import app.bluetooth.bonded.BondedDeviceFilter

/**
 * Whether a product is paired (bonded) with the phone over Bluetooth classic.
 */
class PairingStatus(val pairingStore: BondedDeviceFilter) : ViewModel()
