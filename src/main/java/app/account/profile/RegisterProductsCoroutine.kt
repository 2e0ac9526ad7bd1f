package app.account.profile

import androidx.lifecycle.viewModelScope
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.util.logDefault

//------------------------------------------------------------------------------
// Register the added products
suspend fun ProfileViewModel.registerProducts() {
    analytics.logDefault(analyticsPageId, action = "register-products")
    isBusy.postValue(true)

    // Grab success
    var success = true

    // Run each request simultaneously
    coroutineScope {
        // If addedProducts is null, nothing is sent and success stays true, so the success dialog
        // still shows.
        addedProducts.value
            ?.mapNotNull { it.serialNumber }
            ?.map {
                // awaitAll is what starts these lazy jobs, and then they all run at once.
                async(start = CoroutineStart.LAZY) {
                    try {
                        // Attempt to register the product
                        api.getApi().registerUserOwnedDevice(it, true)
                    } catch (e : Exception) {
                        // The error is swallowed so the other requests keep going. One failure
                        // marks the whole batch failed.
                        success = false
                    }
                }
            }
            ?.awaitAll()
    }

    // We're done
    isBusy.postValue(false)

    // Show success
    if (success) {
        // For the dialog
        viewModelScope.launch {
            // For the title
            val title = resolveString(R.string.settings_products_success_title)

            // For the body, which has different forms depending on how many products were added
            val n = addedProducts.value?.count() ?: 1
            // The count includes products without a serial number and falls back to 1 when the
            // list is null; three products select the plural form for 3.
            val body = stringProvider.getQuantityString2(R.plurals.settings_products_success_body_multiple, n)

            // For the OK button title
            val buttonLabel = resolveString(R.string.general_ok)

            // Show the success to the user
            showAlert(
                title,
                body,
                buttonLabel,
                analyticsLabel = "dialog.product_register_success")
        }
    } else {
        // For the dialog
        viewModelScope.launch {
            // For the title and body
            val title = resolveString(R.string.settings_products_failure_title)
            // The failure body does not say which product failed.
            val body = resolveString(R.string.settings_products_failure_body)

            // For the OK button title
            val buttonLabel = resolveString(R.string.general_ok)

            // Show the failure to the user
            showAlert(
                title,
                body,
                buttonLabel,
                iconRes = R.drawable.failure_dialog_round,
                analyticsLabel = "dialog.product_register_failure")
        }
    }

    // And update all these values
    notifyChanged()
}
//------------------------------------------------------------------------------
