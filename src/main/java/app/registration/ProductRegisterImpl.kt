/*
 * Asks the cloud API which device serials are registered to the user, caches each result by serial
 * and publishes whether any serial is unregistered. checkRegistration fills the status map,
 * updateRegistrationFlag derives the LiveData flag from that map, and getDevicesWithStatus reads
 * the same map. recordDeviceUsage separately reports stored products to the cloud, once per serial
 * for the lifetime of this instance.
 */
package app.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.provider.CloudApiHolder
import app.core.viewmodel.Preferences
import addedproducts.AddedProductStore
import app.util.AppUtils
import com.priririx.sdk.model.devices.RegistrationStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ProductRegisterImpl(
    private val api: CloudApiHolder,
    private val sharedPref: Preferences,
    private val addedProductDao: AddedProductStore
) : ProductRegister {

    /**
     * Maps each serial to its last fetched status and keeps insertion order, so filtered results
     * follow the order in which serials were checked.
     */
    private val registrationStatuses: MutableMap<String, RegistrationStatus> = mutableMapOf()
    /**
     * Holds serials that recordDeviceUsage has already handled, including skipped and failed ones,
     * and is never cleared.
     */
    private val reportedSerials = mutableListOf<String>()
    private val registrationLiveData = MutableLiveData<Boolean>(false)

    override val registrationPending: LiveData<Boolean>
        get() = registrationLiveData

    override suspend fun checkRegistration(serials: List<String>, force: Boolean) {
        // The cache is reused only when the call is not forced, serials is non-empty and every
        // serial is already known. containsAll is true for an empty list, which is why the empty
        // case is tested separately. Example: with A and B cached, a call with [A] reuses the
        // cache, and the flag still reflects B.
        if (force || !registrationStatuses.keys.containsAll(serials) || serials.isEmpty()) {
            registrationStatuses.clear()
        } else {
            updateRegistrationFlag()
            return
        }

        // After clearing, an empty request leaves no statuses and a false flag.
        if (serials.isEmpty()) {
            registrationLiveData.value = false
            return
        }

        coroutineScope {
            // Queries run concurrently, one per serial. Any exception becomes Unknown, so one
            // failure does not cancel the other queries.
            val deferredResponses = serials.associateWith { serialNumber ->
                async {
                    try {
                        api.getApi()
                            .checkUserOwnedDevice(serialNumber)
                    } catch (e: Exception) {
                        RegistrationStatus.Unknown
                    }
                }
            }
            deferredResponses.values.awaitAll()

            // getCompleted is valid here because awaitAll has finished every deferred.
            deferredResponses.forEach { (serial, deferredResponse) ->
                registrationStatuses[serial] = deferredResponse.getCompleted()
            }
        }

        updateRegistrationFlag()
    }

    override suspend fun recordDeviceUsage() {
        if (!api.getApi().isUserLoggedIn()) return

        addedProductDao.getAll()
            .forEach {
                // Products without a serial number are skipped
                it.serialNumber?.let { serialNumber ->
                    if (reportedSerials.contains(serialNumber)) return@forEach

                    // The serial is marked before the dash check and the call, so malformed or
                    // failed serials are never retried.
                    reportedSerials.add(serialNumber)

                    val serialSplit = serialNumber.indexOf("-")

                    if (serialSplit < 0) return@forEach

                    // The split is at the first dash: "AB-12-3" gives fpnumber "AB" and serial
                    // "12-3".
                    val serviceParams = linkedMapOf(
                        "deviceid" to serialNumber,
                        "serial" to serialNumber.substring(serialSplit + 1),
                        "fpnumber" to serialNumber.substring(0, serialSplit)
                    )

                    it.name?.let { name -> serviceParams["name"] = name }
                    it.model?.let { model ->
                        serviceParams["devicetype"] = AppUtils.toCloudDeviceType(model)
                    }

                    try {
                        api.getApi().registerDevice(serviceParams)
                    } catch (ex: Exception) {
                        // A failed report is not retried
                    }
                }
            }
    }

    override fun isNotificationIgnored(): Boolean {
        // Returns true once the stored count reaches 5.
        return sharedPref.sharedPreferences.getInt(
            "com.tortenor.headphones.UNREGISTERED_PRODUCT_NOTIFICATION_COUNT",
            0
        ) >= 5
    }

    override fun getDevicesWithStatus(withState: RegistrationStatus): List<String> {
        return registrationStatuses
            .filter { (_, status) -> status == withState }
            .map { (id, _) -> id }
    }

    private fun updateRegistrationFlag() {
        registrationStatuses.forEach { (id, state) ->
            if (state == RegistrationStatus.Unregistered) {
                // Any Unregistered status sets the flag. LiveData setValue must run on the main
                // thread.
                registrationLiveData.value = true
                return
            }
        }

        registrationLiveData.value = false
    }
}
