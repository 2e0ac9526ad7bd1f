/*
 * Contract for checking device serials' registration, exposing an observable pending flag,
 * reporting device usage and filtering serials by status.
 */
package app.registration

import androidx.lifecycle.LiveData
import com.priririx.sdk.model.devices.RegistrationStatus

interface ProductRegister {

    val registrationPending: LiveData<Boolean>

    suspend fun checkRegistration(serials: List<String>, force: Boolean)

    suspend fun recordDeviceUsage()

    fun isNotificationIgnored(): Boolean

    fun getDevicesWithStatus(withState: RegistrationStatus): List<String>
}
