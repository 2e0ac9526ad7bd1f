/*
 * Saves, loads and removes typed objects as JSON files by name, with the type passed explicitly.
 */
package app.cache.provider

import java.io.IOException
import java.lang.reflect.Type

interface JsonFileStore {

    @Throws(IOException::class)
    fun <T : Any>write(filename: String, content: T, type: Type)
    fun <T>read(filename: String, type: Type): T?
    fun delete(filename: String)
}
