/*
 * Reads and writes AppConfig as JSON with Moshi, mapping the keys countrycode, customconfig,
 * loginproviders, nativelogin and services to the matching properties. Each key has its own
 * delegate adapter, built once from the Moshi instance and reused for both reading and writing.
 * Reading starts from a default AppConfig and assigns only the keys present in the JSON, while
 * writing goes through all five keys in a fixed order.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
    /**
     * The order here fixes the branch numbers in fromJson, from 0 for countrycode to 4 for
     * services, so reordering these names means updating the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("countrycode", "customconfig", "loginproviders", "nativelogin",
            "services")

    /**
     * The third argument is the property name Moshi uses when it reports errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "countrycode")

    // Types.newParameterizedType builds the parameterized type (raw type plus type arguments)
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(),
            "customconfig")

    private val nullableListOfLoginProviderAdapter: JsonAdapter<List<LoginProvider>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LoginProvider::class.java), emptySet(),
            "loginproviders")

    private val nullableNativeLoginConfigAdapter: JsonAdapter<NativeLoginConfig?> =
        moshi.adapter(NativeLoginConfig::class.java, emptySet(), "nativelogin")

    private val nullableListOfThirdPartyServiceConfigAdapter:
            JsonAdapter<List<ThirdPartyServiceConfig>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ThirdPartyServiceConfig::class.java), emptySet(), "services")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfig)"

    override fun fromJson(reader: JsonReader): AppConfig? {
        reader.beginObject()

        var countrycode: String? = null
        // Each Set flag records whether its key appeared, so a JSON null, which also gives a null
        // value, can be told apart from a missing key.
        var countrycodeSet = 0

        var customconfig: Map<String, Any>? = null
        var customconfigSet = 0

        var loginproviders: List<LoginProvider>? = null
        var loginprovidersSet = 0

        var nativelogin: NativeLoginConfig? = null
        var nativeloginSet = 0

        var services: List<ThirdPartyServiceConfig>? = null
        var servicesSet = 0

        while (reader.hasNext()) {
            // selectName returns the matching option index and consumes the name. On -1 the name
            // is left unread, which is why it is skipped explicitly below.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    countrycode = nullableStringAdapter.fromJson(reader)
                    countrycodeSet = 1
                }

                1 -> {
                    customconfig = nullableMapOfStringAnyAdapter.fromJson(reader)
                    customconfigSet = 1
                }

                2 -> {
                    loginproviders = nullableListOfLoginProviderAdapter.fromJson(reader)
                    loginprovidersSet = 1
                }

                3 -> {
                    nativelogin = nullableNativeLoginConfigAdapter.fromJson(reader)
                    nativeloginSet = 1
                }

                4 -> {
                    services = nullableListOfThirdPartyServiceConfigAdapter.fromJson(reader)
                    servicesSet = 1
                }
            }
        }

        reader.endObject()

        // Built with its defaults first, so properties whose keys were absent keep AppConfig's own
        // default values.
        val result = AppConfig()

        if (countrycodeSet != 0) {
            // For example, {"countrycode": null} sets countrycode to null, while {} leaves the
            // default in place.
            result.countrycode = countrycode
        }

        if (customconfigSet != 0) {
            result.customconfig = customconfig
        }

        if (loginprovidersSet != 0) {
            result.loginproviders = loginproviders
        }

        if (nativeloginSet != 0) {
            result.nativelogin = nativelogin
        }

        if (servicesSet != 0) {
            result.services = services
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: AppConfig?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Each name is followed by its delegate's output. Whether a null property shows up in the
        // output is left to the writer's null handling.
        writer.name("countrycode")
        nullableStringAdapter.toJson(writer, value.countrycode)

        writer.name("customconfig")
        nullableMapOfStringAnyAdapter.toJson(writer, value.customconfig)

        writer.name("loginproviders")
        nullableListOfLoginProviderAdapter.toJson(writer, value.loginproviders)

        writer.name("nativelogin")
        nullableNativeLoginConfigAdapter.toJson(writer, value.nativelogin)

        writer.name("services")
        nullableListOfThirdPartyServiceConfigAdapter.toJson(writer, value.services)

        writer.endObject()
    }
}
