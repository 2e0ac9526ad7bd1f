/*
 * Stores objects as JSON text in files under the app's private files directory, serializing them
 * with toJson2 and reading them back with the shared moshi instance. A write replaces the whole
 * file. A read returns null when the file is absent or can't be read, and delete removes the file
 * by name.
 */
package app.cache.provider

import android.content.Context
import app.cache.monitor.moshi
import app.cache.monitor.toJson2
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Type

open class JsonFileStoreImpl(private val context: Context) : JsonFileStore {

    @Throws(IOException::class)
    override fun <T : Any>write(filename: String, content: T, type:Type) {
        // Serialization runs before the try, so a failure to convert the content reaches the
        // caller, unlike file errors.
        val json = content.toJson2(type)
        var writer: FileWriter? = null
        try {
            val file = File(context.filesDir, filename)
            writer = FileWriter(file)
            writer.append(json)
            writer.flush()
            writer.close()
        } catch (e: Exception) {
            // write failures are ignored
        } finally {
            // Closing again in finally covers the error path; closing a writer that is already
            // closed has no effect.
            writer?.close()
        }
    }

    override fun <T>read(filename: String, type:Type): T? {
        var reader: FileReader? = null
        var json: String? = null
        try {
            val file = File(context.filesDir, filename)
            reader = FileReader(file)
            json = reader.readText()
        } catch (e: FileNotFoundException){
            // nothing stored under this name
        } catch (e: Exception) {
            // read failures give null
        } finally {
            reader?.close()
        }
        // Parsing sits outside the try, so malformed JSON raises an error instead of giving null.
        return if (json != null) moshi.adapter<T>(type).fromJson(json) else null

    }

    override fun delete(filename: String) {
        // deleteFile resolves the name in the same private files directory that write and read
        // use.
        context.deleteFile(filename)
    }
}
