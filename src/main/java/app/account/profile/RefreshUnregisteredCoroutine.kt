/*
 * Re-runs the registration check for the listed products on the main dispatcher.
 */
package app.account.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//------------------------------------------------------------------------------
suspend fun ProfileViewModel.refreshUnregistered() {
    withContext(Dispatchers.Main) {
        // Null product lists, missing serials and empty serials are all dropped before the check.
        productRegister.checkRegistration(products.value.orEmpty().mapNotNull { it.serialNumber }.filter { it.isNotEmpty() }, true)
    }
}
//------------------------------------------------------------------------------
