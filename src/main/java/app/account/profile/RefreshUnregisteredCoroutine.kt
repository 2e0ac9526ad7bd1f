package app.account.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//------------------------------------------------------------------------------
suspend fun ProfileViewModel.refreshUnregistered() {
    withContext(Dispatchers.IO) {
        productRegister.checkRegistration(products.value.mapNotNull { it.identifier }.filter { it.isNotEmpty() }, true)
    }
}
//------------------------------------------------------------------------------
