/*
 * Backs the profile screen with LiveData that the view observes. notifyChanged runs on each
 * activate. It loads the user, calling refresh and raising loadingLiveData only when no user is
 * cached. It then shows the name fields if either name is non-blank, reads all added products on
 * the IO dispatcher, and filters them down to those the ProductRegister lists as unregistered.
 * While active, the ViewModel also observes registrationPending and reacts to it in a coroutine.
 * deactivate removes that observer, so activate and deactivate calls must come in pairs.
 */
package app.account.profile

import addedproducts.AddedProduct
import addedproducts.AddedProductStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cache.monitor.CoroutineErrorLogging
import app.cache.provider.UserDetails
import app.core.viewmodel.ViewModelBase
import app.registration.ProductRegister
import app.util.logDefault
import com.priririx.sdk.model.UserInfo
import com.priririx.sdk.model.devices.RegistrationStatus
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the Profile screen: the user's details, the added products ([products]) and those of them not
 * yet registered ([addedProducts], which the register button registers), the news toggle, sign out and delete.
 */
class ProfileViewModel(
    val userDetails: UserDetails,
    val productRegister: ProductRegister,
    private val addedProductStore: AddedProductStore
) : ViewModelBase() {

    override val analyticsPageId = "settings.profile"

    val userDetailsLiveData = MutableLiveData<UserInfo?>()
    val loadingLiveData = MutableLiveData(false)
    val nameFieldsVisibleLiveData = MutableLiveData(false)
    val products = MutableLiveData<List<AddedProduct>>(emptyList())
    val addedProducts = MutableLiveData<List<AddedProduct>>(emptyList())

    /**
     * activate registers this with observeForever, so it is not tied to any lifecycle and stays
     * registered until deactivate removes it.
     */
    private val unregisteredObserver = Observer<Boolean> {
        viewModelScope.launch { onUnregisteredProductsChanged() }
    }

    override fun activate() {
        super.activate()
        productRegister.registrationPending.observeForever(unregisteredObserver)
        notifyChanged()
    }

    override fun deactivate() {
        super.deactivate()
        productRegister.registrationPending.removeObserver(unregisteredObserver)
    }

    /** Reloads the user's details and the products, and checks again which products are registered. */
    fun notifyChanged() {
        // Runs on the main dispatcher so LiveData values can be set directly; failures inside the
        // block go to CoroutineErrorLogging.errorHandler.
        viewModelScope.launch(Dispatchers.Main + CoroutineErrorLogging.errorHandler) {
            if (userDetails.getUser() == null) {
                loadingLiveData.value = true
                try {
                    userDetails.refresh()
                } finally {
                    loadingLiveData.value = false
                }
            }
            val user = userDetails.getUser()
            userDetailsLiveData.value = user
            // For example, firstname "Ann" with a blank lastname shows the fields; a null user, or
            // both names blank, hides them.
            nameFieldsVisibleLiveData.value = !user?.firstname.isNullOrBlank() || !user?.lastname.isNullOrBlank()
            products.value = withContext(Dispatchers.IO) { addedProductStore.getAll() }
            // The list is filtered once before refreshUnregistered and once after it, so it
            // reflects the registration statuses on each side of that call.
            updateUnregisteredState()
            refreshUnregistered()
            updateUnregisteredState()
        }
    }

    /** The added products that the cloud reports as not registered. */
    fun updateUnregisteredState() {
        val unregistered = productRegister.getDevicesWithStatus(RegistrationStatus.Unregistered)
        // Uses postValue, so callers off the main thread can use it too. Matching is by serial
        // number: with products A and B and only B's serial reported unregistered, just B remains.
        addedProducts.postValue(products.value.orEmpty().filter { unregistered.contains(it.serialNumber) })
    }

    fun navigateToEdit() {
        analytics.logDefault(analyticsPageId, action = "name")
        navigation.navigateById(R.id.profileToName)
    }
}
