/*
 * Decodes a JSON object whose "sortorder" key holds a list of ids and whose other keys each map to
 * a UserService, into a UserServiceList. Adapter reads every entry, gives each service its object
 * key as id, then reorders the list by position in the sort order. SortOrderAdapter handles only
 * the id array.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserServiceList : ArrayList<UserService>() {

    /**
     * Fails if any element is not a string, because nextString requires one.
     */
    class SortOrderAdapter(private val moshi: Moshi) : JsonAdapter<List<String>>() {
        override fun fromJson(reader: JsonReader): List<String> = arrayListOf<String>().apply {
            reader.beginArray()
            while (reader.hasNext()) {
                add(reader.nextString())
            }
            reader.endArray()
        }

        override fun toJson(writer: JsonWriter, value: List<String>?) {
            throw UnsupportedOperationException()
        }
    }

    class Adapter(private val moshi: Moshi) : JsonAdapter<UserServiceList>() {

        override fun fromJson(reader: JsonReader): UserServiceList? {
            val list = UserServiceList()
            reader.beginObject()

            var sortOrder: List<String> = listOf()

            while (reader.hasNext()) {
                val key = reader.nextName()
                // The value is read as a generic tree first, so the key can decide which adapter
                // decodes it.
                val value = reader.readJsonValue()
                if (key == "sortorder") {
                    sortOrder = SortOrderAdapter(moshi).fromJsonValue(value) ?: listOf()
                } else {
                    UserServiceJsonAdapter(moshi).fromJsonValue(value)?.let {
                        // The key is the only id source, and the sort below matches against it.
                        it.id = key
                        list.add(it)
                    }
                }
            }
            reader.endObject()

            // With sortorder ["b","a"] and services a, b, c, the order becomes b, a, c; the sort
            // is stable, so unlisted ids keep their reading order.
            if (sortOrder.isNotEmpty()) {
                // Services missing from the sort order are placed at the end
                list.sortWith(Comparator { s1, s2 ->
                    var index1 = sortOrder.indexOfFirst { it == s1.id }
                    if (index1 == -1) index1 = Integer.MAX_VALUE
                    var index2 = sortOrder.indexOfFirst { it == s2.id }
                    if (index2 == -1) index2 = Integer.MAX_VALUE
                    // Both indices are zero or more, so this subtraction cannot overflow.
                    index1 - index2
                })
            }
            return list
        }

        override fun toJson(writer: JsonWriter, value: UserServiceList?) {
            throw UnsupportedOperationException()
        }
    }
}
