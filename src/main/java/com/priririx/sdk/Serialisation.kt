/*
 * Builds one shared Moshi instance that the SDK's models use for JSON reading and writing. The
 * init block registers a lenient Date adapter, per-type adapters for several models, and a factory
 * for generic ItemListing pages, ahead of reflection. Because Moshi asks factories in the order
 * they were added, these custom adapters take precedence over KotlinJsonAdapterFactory, which is
 * added last.
 */
package com.priririx.sdk

import com.priririx.sdk.model.UserServiceList
import com.priririx.sdk.model.content.ItemListing
import com.priririx.sdk.model.content.ServiceErrorExplanation
import com.priririx.sdk.model.devices.FirmwareReleaseNotes
import com.priririx.sdk.model.views.ContentGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Serialisation {
    /**
     * Assigned once in init; ItemListingAdapter also reads its Int fields through this instance.
     */
    internal val moshi: Moshi

    internal class CustomDateAdapter : JsonAdapter<Date>() {

        /**
         * Longest pattern first, since SimpleDateFormat.parse(String) need not consume the whole
         * text and "yyyy-MM-dd" would otherwise accept a full timestamp and drop its time.
         */
        private val dateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

        @Synchronized
        override fun fromJson(reader: JsonReader): Date? {
            // JSON null is consumed and returned as null before any parsing is attempted.
            if (reader.peek() == JsonReader.Token.NULL)
                return reader.nextNull()
            val dateString = reader.nextString()
            try {
                // Any exception from the RFC 3339 attempt is swallowed, so the fallback patterns
                // are always tried next.
                return Rfc3339DateJsonAdapter().fromJson(dateString) as Date?
            } catch (e: Exception) {
            }

            // Not RFC 3339: try the other accepted formats in order
            for (format in dateFormats) {
                val localDateFormat = SimpleDateFormat(format, Locale.US)
                try {
                    // For example, "2020-01-05" fails the three patterns containing 'T' and parses
                    // with "yyyy-MM-dd".
                    return localDateFormat.parse(dateString)
                } catch (ParseException: ParseException) {
                }
            }

            // Unparseable text yields null rather than an error.
            return null
        }

        @Synchronized
        override fun toJson(writer: JsonWriter, value: Date?) {
            // Writing always uses RFC 3339, whichever format the value was read from.
            Rfc3339DateJsonAdapter().toJson(writer, value)
        }
    }

    class BowersSdkJsonAdapterFactory : JsonAdapter.Factory {

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Types carrying a qualifier annotation get no adapter here, so another adapter has to
            // handle them.
            if (!annotations.isEmpty()) {
                return null
            }
            // The raw class must match exactly, so subclasses of these models are not routed here.
            if (Types.getRawType(type) == UserServiceList::class.java) {
                return UserServiceList.Adapter(moshi)
            }
            if (Types.getRawType(type) == ContentGroup::class.java) {
                return ContentGroup.Adapter(moshi)
            }
            if (Types.getRawType(type) == FirmwareReleaseNotes::class.java) {
                return FirmwareReleaseNotes.Adapter(moshi)
            }
            return null
        }
    }

    internal class ItemListingAdapter<T>(private val itemsAdapter: JsonAdapter<List<T>>) : JsonAdapter<ItemListing<T>>() {
        override fun toJson(writer: JsonWriter, value: ItemListing<T>?) {
            // Listings can only be read, not written.
            throw UnsupportedOperationException()
        }

        override fun fromJson(reader: JsonReader): ItemListing<T>? {
            // Keys absent from the JSON leave the listing's default values.
            val result = ItemListing<T>()
            reader.beginObject();
            while (true) {
                if (!reader.hasNext())
                    break;
                val name = reader.nextName();
                // Every value is consumed, so unknown keys are skipped
                val value: Any? = reader.readJsonValue();
                // Key names must match exactly, so a key such as "extra" is read and then
                // discarded.
                when (name) {
                    "startindex" -> result.startindex = moshi.adapter(Int::class.java).fromJsonValue(value)
                    "itemsperpage" -> result.itemsperpage = moshi.adapter(Int::class.java).fromJsonValue(value)
                    "items" -> result.items = itemsAdapter.fromJsonValue(value)
                    "total" -> result.total = moshi.adapter(Int::class.java).fromJsonValue(value)
                }
            }
            reader.endObject();

            return result
        }

        companion object {
            val Factory = object : JsonAdapter.Factory {
                override fun create(type: Type?, annotations: MutableSet<out Annotation>?, moshi: Moshi?): ItemListingAdapter<Any>? {
                    if (Types.getRawType(type) == ItemListing::class.java) {
                        // A bare ItemListing with no type argument falls through to the later
                        // factories.
                        if (type is ParameterizedType) {
                            val parameters = type.actualTypeArguments
                            // Items are read as a List of the listing's type argument
                            val listAdapter = moshi!!.adapter<List<Any>>(Types.newParameterizedType(List::class.java, *parameters))
                            return ItemListingAdapter(listAdapter)
                        }
                    }
                    return null
                }
            }
        }
    }

    init {
        val builder = Moshi.Builder()

        // nullSafe() also wraps the adapter, so JSON null is handled before fromJson runs.
        builder.add(Date::class.java, CustomDateAdapter().nullSafe())
        builder.add(ServiceErrorExplanation::class.java, ServiceErrorExplanation.Adapter())
        builder.add(BowersSdkJsonAdapterFactory())
        builder.add(ItemListingAdapter.Factory)
        // models whose generated adapter is not in the sources are read and written by reflection
        builder.add(KotlinJsonAdapterFactory())

        // Registration order above sets adapter priority: first match wins.
        moshi = builder.build()
    }
}
