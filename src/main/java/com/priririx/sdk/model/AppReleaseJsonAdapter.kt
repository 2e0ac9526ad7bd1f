/*
 * Converts AppRelease objects to and from JSON objects for Moshi, with one adapter per value type
 * (strings, boxed booleans, dates) obtained from the Moshi instance at construction and shared
 * across properties. Reading matches each name against a fixed options table and keeps each value
 * plus a presence flag in locals. It then copies only the flagged values onto a freshly
 * constructed AppRelease. Writing emits all nineteen names in a fixed order, and in both
 * directions the JSON name "created" stands for the registered property.
 */
package com.priririx.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

@Suppress("unused")
class AppReleaseJsonAdapter(moshi: Moshi) : JsonAdapter<AppRelease>() {
  /**
   * Order matters here because selectName returns the matched name's position in this list, and
   * fromJson's branches 0 to 18 depend on that position. Inserting or reordering a name shifts
   * every later branch; for example, "created" sits at index 14 and is therefore read into
   * registered.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("altapp", "appstore",
      "appstorelink", "deviceid", "devicemanufacturer", "devicename", "downloadurl", "latest",
      "mandatory", "md5", "packagename", "platform", "platformversion", "region", "created",
      "releasenotes", "updated", "upgrade", "version")

  /**
   * Shared by all fifteen string properties; the third argument labels the lookup and does not
   * change which JSON key is read.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "altapp")

  /**
   * Uses the boxed Boolean type so that a JSON null can be held and written; shared by mandatory
   * and upgrade.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mandatory")

  /**
   * Shared by registered and updated; the date format comes from whatever adapter the Moshi
   * instance supplies for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "registered")

  override fun toString(): String = "GeneratedJsonAdapter(AppRelease)"

  /**
   * Each property has a value local and a Set flag, so a key present with JSON null (flag true,
   * value null) is told apart from an absent key (flag false). A repeated key overwrites the value
   * read earlier.
   */
  override fun fromJson(reader: JsonReader): AppRelease {
    var altapp: String? = null
    var altappSet = false
    var appstore: String? = null
    var appstoreSet = false
    var appstorelink: String? = null
    var appstorelinkSet = false
    var deviceid: String? = null
    var deviceidSet = false
    var devicemanufacturer: String? = null
    var devicemanufacturerSet = false
    var devicename: String? = null
    var devicenameSet = false
    var downloadurl: String? = null
    var downloadurlSet = false
    var latest: String? = null
    var latestSet = false
    var mandatory: Boolean? = null
    var mandatorySet = false
    var md5: String? = null
    var md5Set = false
    var packagename: String? = null
    var packagenameSet = false
    var platform: String? = null
    var platformSet = false
    var platformversion: String? = null
    var platformversionSet = false
    var region: String? = null
    var regionSet = false
    var registered: Date? = null
    var registeredSet = false
    var releasenotes: String? = null
    var releasenotesSet = false
    var updated: Date? = null
    var updatedSet = false
    var upgrade: Boolean? = null
    var upgradeSet = false
    var version: String? = null
    var versionSet = false

    // Input must be a JSON object; beginObject fails on any other token.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index when it matches; otherwise it returns
      // -1 and leaves the name unread.
      when (reader.selectName(options)) {
        0 -> {
          altapp = nullableStringAdapter.fromJson(reader)
          altappSet = true
        }
        1 -> {
          appstore = nullableStringAdapter.fromJson(reader)
          appstoreSet = true
        }
        2 -> {
          appstorelink = nullableStringAdapter.fromJson(reader)
          appstorelinkSet = true
        }
        3 -> {
          deviceid = nullableStringAdapter.fromJson(reader)
          deviceidSet = true
        }
        4 -> {
          devicemanufacturer = nullableStringAdapter.fromJson(reader)
          devicemanufacturerSet = true
        }
        5 -> {
          devicename = nullableStringAdapter.fromJson(reader)
          devicenameSet = true
        }
        6 -> {
          downloadurl = nullableStringAdapter.fromJson(reader)
          downloadurlSet = true
        }
        7 -> {
          latest = nullableStringAdapter.fromJson(reader)
          latestSet = true
        }
        8 -> {
          mandatory = nullableBooleanAdapter.fromJson(reader)
          mandatorySet = true
        }
        9 -> {
          md5 = nullableStringAdapter.fromJson(reader)
          md5Set = true
        }
        10 -> {
          packagename = nullableStringAdapter.fromJson(reader)
          packagenameSet = true
        }
        11 -> {
          platform = nullableStringAdapter.fromJson(reader)
          platformSet = true
        }
        12 -> {
          platformversion = nullableStringAdapter.fromJson(reader)
          platformversionSet = true
        }
        13 -> {
          region = nullableStringAdapter.fromJson(reader)
          regionSet = true
        }
        14 -> {
          // The JSON name at this index is "created", yet the value fills the registered property.
          registered = nullableDateAdapter.fromJson(reader)
          registeredSet = true
        }
        15 -> {
          releasenotes = nullableStringAdapter.fromJson(reader)
          releasenotesSet = true
        }
        16 -> {
          updated = nullableDateAdapter.fromJson(reader)
          updatedSet = true
        }
        17 -> {
          upgrade = nullableBooleanAdapter.fromJson(reader)
          upgradeSet = true
        }
        18 -> {
          version = nullableStringAdapter.fromJson(reader)
          versionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next pass of the loop would try to read it
          // as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep whatever the no-argument AppRelease constructor sets, while present keys
    // overwrite it even with null. For example, {"md5": null} leaves md5 null, but {} keeps the
    // default md5.
    return AppRelease().apply {
      this.altapp = if (altappSet) altapp else this.altapp
      this.appstore = if (appstoreSet) appstore else this.appstore
      this.appstorelink = if (appstorelinkSet) appstorelink else this.appstorelink
      this.deviceid = if (deviceidSet) deviceid else this.deviceid
      this.devicemanufacturer = if (devicemanufacturerSet) devicemanufacturer else this.devicemanufacturer
      this.devicename = if (devicenameSet) devicename else this.devicename
      this.downloadurl = if (downloadurlSet) downloadurl else this.downloadurl
      this.latest = if (latestSet) latest else this.latest
      this.mandatory = if (mandatorySet) mandatory else this.mandatory
      this.md5 = if (md5Set) md5 else this.md5
      this.packagename = if (packagenameSet) packagename else this.packagename
      this.platform = if (platformSet) platform else this.platform
      this.platformversion = if (platformversionSet) platformversion else this.platformversion
      this.region = if (regionSet) region else this.region
      this.registered = if (registeredSet) registered else this.registered
      this.releasenotes = if (releasenotesSet) releasenotes else this.releasenotes
      this.updated = if (updatedSet) updated else this.updated
      this.upgrade = if (upgradeSet) upgrade else this.upgrade
      this.version = if (versionSet) version else this.version
    }
  }

  override fun toJson(writer: JsonWriter, value: AppRelease?) {
    // A null AppRelease is rejected here rather than written as a JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written in this fixed order, including properties that are null;
    // whether a null value actually appears in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("altapp")
    nullableStringAdapter.toJson(writer, value.altapp)
    writer.name("appstore")
    nullableStringAdapter.toJson(writer, value.appstore)
    writer.name("appstorelink")
    nullableStringAdapter.toJson(writer, value.appstorelink)
    writer.name("deviceid")
    nullableStringAdapter.toJson(writer, value.deviceid)
    writer.name("devicemanufacturer")
    nullableStringAdapter.toJson(writer, value.devicemanufacturer)
    writer.name("devicename")
    nullableStringAdapter.toJson(writer, value.devicename)
    writer.name("downloadurl")
    nullableStringAdapter.toJson(writer, value.downloadurl)
    writer.name("latest")
    nullableStringAdapter.toJson(writer, value.latest)
    writer.name("mandatory")
    nullableBooleanAdapter.toJson(writer, value.mandatory)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value.md5)
    writer.name("packagename")
    nullableStringAdapter.toJson(writer, value.packagename)
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value.platform)
    writer.name("platformversion")
    nullableStringAdapter.toJson(writer, value.platformversion)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value.region)
    // Written under "created" to match the read side, so a round trip keeps registered.
    writer.name("created")
    nullableDateAdapter.toJson(writer, value.registered)
    writer.name("releasenotes")
    nullableStringAdapter.toJson(writer, value.releasenotes)
    writer.name("updated")
    nullableDateAdapter.toJson(writer, value.updated)
    writer.name("upgrade")
    nullableBooleanAdapter.toJson(writer, value.upgrade)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
