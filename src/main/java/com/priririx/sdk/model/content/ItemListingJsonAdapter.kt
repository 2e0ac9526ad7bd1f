/*
 * Converts ItemListing<T> to and from a JSON object with the keys items, itemsperpage, startindex,
 * total and type, with the element type of items given by the first entry of types. Reading
 * collects each known key into a local and records that it was seen. It then copies onto a fresh
 * ItemListing only the keys that were seen, so keys that are missing keep whatever the ItemListing
 * constructor set. Writing emits all five keys in a fixed order.
 */
package com.priririx.sdk.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

internal class ItemListingJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ItemListing<T>>() {


  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ItemListing").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("items",
      "itemsperpage", "startindex", "total", "type")

  /**
   * Reads types[0] when the adapter is built, so an empty types array fails at construction.
   */
  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
      "items")

  /**
   * One adapter serves itemsperpage, startindex and total.
   */
  private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "itemsperpage")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ItemListing<T> {
    reader.beginObject()
    var itemsSet = 0
    var itemsperpageSet = 0
    var startindexSet = 0
    var totalSet = 0
    var typeSet = 0

    var items: List<T>? = null
    var itemsperpage: Int? = null
    var startindex: Int? = null
    var total: Int? = null
    var type: String? = null

    while (reader.hasNext()) {
      // Returns the position of the name in options (0 for items through 4 for type), or -1 for
      // any other key.
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          // Skips both the unknown name and its value, which keeps the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = nullableListOfTNullableAnyAdapter.fromJson(reader)
          itemsSet = 1
        }
        1 -> {
          itemsperpage = nullableIntAdapter.fromJson(reader)
          itemsperpageSet = 1
        }
        2 -> {
          startindex = nullableIntAdapter.fromJson(reader)
          startindexSet = 1
        }
        3 -> {
          total = nullableIntAdapter.fromJson(reader)
          totalSet = 1
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = 1
        }
      }
    }
    reader.endObject()
    val result = ItemListing<T>()
    // The flag tells a missing key from an explicit null: {"total": null} sets total to null,
    // while leaving total out keeps the value from ItemListing().
    result.items = if (itemsSet == 0) result.items else items
    result.itemsperpage = if (itemsperpageSet == 0) result.itemsperpage else itemsperpage
    result.startindex = if (startindexSet == 0) result.startindex else startindex
    result.total = if (totalSet == 0) result.total else total
    result.type = if (typeSet == 0) result.type else type
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ItemListing<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfTNullableAnyAdapter.toJson(writer, value.items)
    writer.name("itemsperpage")
    nullableIntAdapter.toJson(writer, value.itemsperpage)
    writer.name("startindex")
    nullableIntAdapter.toJson(writer, value.startindex)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value.total)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
