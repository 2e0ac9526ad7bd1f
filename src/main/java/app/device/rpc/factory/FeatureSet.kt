/*
 * Builds the list of feature classes a device exposes from its pairing state, its product model
 * and an optional firmware version. Callers must set isPaired before reading getFeatures, and must
 * also set productModel when the device is paired; firmwareVersion may stay unset. Each read
 * rebuilds one reused list from the FeatureGroups arrays and returns a copy. The order is the
 * pairing group, then an optional DeviceConnectionApi, then the model group.
 */
package app.device.rpc.factory

import app.feature.DeviceConnectionApi
import app.feature.Feature
import app.rpc.config.ProductModel
import app.rpc.config.VersionUtils
import kotlin.reflect.KClass

class FeatureSet {
    val features: ArrayList<KClass<out Feature>>
    /**
     * Null means not yet set, and getFeatures throws while it is null.
     */
    var isPaired: Boolean?
    lateinit var firmwareVersion: String
    lateinit var productModel: ProductModel

    init {
        this.isPaired = null
        this.features = ArrayList()
    }

    val getFeatures: Array<KClass<out Feature>>
        get() {
            val b = this.isPaired
            if (b != null) {
                // Clearing first keeps repeated reads from appending the same groups again.
                this.features.clear()
                if (b) {
                    this.features.addAll(FeatureGroups.pairedFeatures)
                    if (!this::productModel.isInitialized) {
                        throw UninitializedPropertyAccessException("The productModel property has not been initialised!")
                    }
                    // When no firmware version is set this step is skipped, so no
                    // DeviceConnectionApi is added here for any model.
                    if (this::firmwareVersion.isInitialized) {
                        val firmwareVersionValue: String = firmwareVersion
                        // Only some models get the device connection feature, depending on their firmware version.
                        val connectionFeatures: Array<KClass<out Feature>>
                        if (productModel === ProductModel.PI3 || productModel === ProductModel.PI4
                            || productModel === ProductModel.PX5 || productModel === ProductModel.PX7
                        ) {
                            // Passes when the firmware equals the literal ignoring case (for
                            // example "1B082" passes), or when VersionUtils.isVersionOlder returns
                            // true with the literal as its first argument; otherwise nothing extra
                            // is added.
                            if ("1b082".equals(firmwareVersionValue, true) || VersionUtils.isVersionOlder("1b082", firmwareVersionValue)) {
                                connectionFeatures = arrayOf<KClass<out Feature>>(DeviceConnectionApi::class)
                            } else {
                                connectionFeatures = arrayOf<KClass<out Feature>>()
                            }
                        } else {
                            connectionFeatures = arrayOf<KClass<out Feature>>()
                        }
                        this.features.addAll(connectionFeatures)
                    }

                    // Ordinals 0 to 5 pick featuresModel0 to featuresModel5. Any other ordinal
                    // adds no model group, which leaves only the paired group and any connection
                    // feature.
                    when (productModel.ordinal) {
                        0 -> this.features.addAll(FeatureGroups.featuresModel0)
                        1 -> this.features.addAll(FeatureGroups.featuresModel1)
                        2 -> this.features.addAll(FeatureGroups.featuresModel2)
                        3 -> this.features.addAll(FeatureGroups.featuresModel3)
                        4 -> this.features.addAll(FeatureGroups.featuresModel4)
                        5 -> this.features.addAll(FeatureGroups.featuresModel5)
                    }
                } else {

                    // Unpaired devices get only DeviceInfo and PairingFeature, so productModel and
                    // firmwareVersion are never read on this path.
                    this.features.addAll(FeatureGroups.unpairedFeatures)

                }
                // Returns a fresh array, so a later read that clears the list does not change
                // arrays already handed out.
                return features.toTypedArray()
            }
            throw UninitializedPropertyAccessException("The isPaired property has not been initialised!")
        }
}
