package app.metadata

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MetadataUpdaterTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val bundledJson = """{"packages":[{"identifier":"PX7","metadata":{"version":"1.0.0"}}]}"""
    private val serverJson = """{"packages":[{"identifier":"PX8","metadata":{"version":"2.1.0","qualcomm.bin":[{"from":0,"to":99},{"from":100,"to":199}],"eeprom.bin":[{"from":200,"to":255}]},"packages":[{"identifier":"FP42978","metadata":{}}]}]}"""

    private lateinit var server: HttpServer
    private val checksumsSent = mutableListOf<String?>()
    private val userAgents = mutableListOf<String?>()
    private var status = 200

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/metadata") { exchange ->
            checksumsSent += exchange.requestHeaders.getFirst("Metadata-Checksum")
            userAgents += exchange.requestHeaders.getFirst("User-Agent")
            if (status == 200) {
                val body = serverJson.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun md5(text: String) = MetadataFile.md5Hex(java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    @Test
    fun fetchStoresANewCacheOn200AndKeepsItOn204() {
        val bundled = MetadataFile.read(bundledJson.byteInputStream())
        val updater = MetadataUpdater(URL("http://localhost:${server.address.port}/metadata"), bundled, folder.root.path)
        assertEquals(setOf("PX7"), updater.rootPackage.children.keys)
        val changes = mutableListOf<Boolean>()
        updater.listeners.add(object : MetadataUpdater.UpdateListener {
            override fun onCacheUpdated(source: MetadataUpdater, fileSystemChanged: Boolean) {
                changes += fileSystemChanged
            }

            override fun onUpdateFailed(source: MetadataUpdater, err: Error) = throw err
        })

        updater.fetch("Headphones-Android/1.0")

        assertEquals(md5(bundledJson), checksumsSent.single())
        assertEquals("Headphones-Android/1.0", userAgents.single())
        assertEquals(serverJson, File(folder.root, "cache.json").readText())
        assertEquals(md5(serverJson), updater.cache.metadata.checksum)
        val px8 = updater.rootPackage.children.getValue("PX8")
        assertEquals("2.1.0", px8.children.getValue("FP42978").findMetadata("version"))
        assertEquals(setOf("qualcomm.bin", "eeprom.bin"), px8.fileRanges.keys)
        assertEquals(listOf(0 to 99, 100 to 199), px8.fileRanges.getValue("qualcomm.bin").map { it.from to it.to })
        assertEquals(listOf(true), changes)

        status = 204
        val loaded = updater.cache.metadata
        updater.fetch(null)

        assertEquals(md5(serverJson), checksumsSent.last())
        assertSame(loaded, updater.cache.metadata)
        assertTrue(updater.rootPackage.children.containsKey("PX8"))
        assertFalse(changes.last())
    }
}
