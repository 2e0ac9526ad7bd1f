/*
 * Shares one Moshi instance that writes dates as RFC 3339 strings and handles Kotlin classes by
 * reflection, plus a toJson2 extension that serializes through it.
 */
package app.cache.monitor

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.Date

val moshi: Moshi = Moshi.Builder().apply {
    add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
    add(KotlinJsonAdapterFactory())
}.build()

fun <T : Any> T.toJson2(type: Type): String = moshi.adapter<T>(type)
    .toJson(this)
