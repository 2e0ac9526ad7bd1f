/*
 * Drives the auth intro screen. Outside product OOBE, it lists the added products whose serial
 * numbers the register reports as unregistered, sorted by dateAdded. activate loads the added
 * products off the main thread and builds the list once. It then observes registrationPending, so
 * each change rebuilds the list from the cached products, and deactivate removes that observer.
 * The restored OOBE flag decides both whether this loading happens and where back navigation goes.
 */
package app.account.auth.intro

import addedproducts.AddedProduct
import addedproducts.AddedProductStore
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.core.viewmodel.ViewModelBase
import app.registration.ProductRegister
import app.util.logDefault
import com.tortenor.headphones.v2.R
import com.priririx.sdk.model.devices.RegistrationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel( private val productRegister : ProductRegister, private val addedProductDao : AddedProductStore ) : ViewModelBase() {

    /**
     * Set by onRestoreState, and it must be set before activate, which reads it to skip loading in
     * OOBE.
     */
    var isInProductOobe : Boolean = false
    /**
     * Starts as an empty list, so the UI never sees null before the first refresh.
     */
    val unregisteredDevices : MutableLiveData<List<AddedProduct>> = MutableLiveData(emptyList())

    /**
     * Cache filled on each activate; refreshes filter this cache and do not query the store again.
     */
    var addedProducts : List<AddedProduct> = emptyList()

    override val analyticsPageId: String
        get() = "account.auth.intro"


    override fun onBackPressed() {
        // In OOBE, back leaves the flow: it logs a close event and jumps to the dashboard instead
        // of the default back behaviour.
        if( isInProductOobe ){
            analytics.logDefault(analyticsPageId, null, "close")
            navigation.navigateTo(ActionOnlyNavDirections(R.id.globalToDashboardFragment))
        } else {
            super.onBackPressed()
        }
    }

    override fun activate() {
        super.activate()

        if(!isInProductOobe){
            viewModelScope.launch(Dispatchers.Main) {
                addedProducts = withContext(Dispatchers.IO) { addedProductDao.getAll() } // Room refuses the main thread
                refreshUnregisteredDevices()
                // Observing starts only after the cache is loaded, so no observer-triggered
                // refresh filters the empty list from before the load.
                productRegister.registrationPending.observeForever( unregisteredProductsObserver )
            }
        }

    }

    override fun deactivate() {
        isActive = false

        // Removal runs on Main, the same thread observeForever was called on; removing an observer
        // that was never added, as in OOBE, does nothing in LiveData.
        viewModelScope.launch(Dispatchers.Main) {
            productRegister.registrationPending.removeObserver( unregisteredProductsObserver )
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle): Boolean {

        savedInstanceState.classLoader = IntroFragmentArgs::class.java.classLoader

        // A missing key resets the flag to false, even if it was set earlier.
        this.isInProductOobe =
            if (savedInstanceState.containsKey("isInProductOobe")) savedInstanceState.getBoolean(
                "isInProductOobe"
            ) else false


        return true
    }

    fun refreshUnregisteredDevices(){

        // Serial numbers that the register reports with Unregistered status.
        val pendingforRegistration = this.productRegister.getDevicesWithStatus(
            RegistrationStatus.Unregistered)

        // Example: cached products A, B and C, with only A and C unregistered, give [A, C] ordered
        // by dateAdded; setting value requires the main thread.
        this.addedProducts
                .filter { pendingforRegistration.contains(it.serialNumber) }
                .sortedWith(IntroViewModelProductComparator())
                .let { unregisteredDevices.value = it }

        pendingforRegistration.size

    }

    val unregisteredProductsObserver = Observer<Boolean> { unregisteredProducts ->
        viewModelScope.launch(Dispatchers.Unconfined) {
            refreshUnregisteredDevices()
        }
    }

}
