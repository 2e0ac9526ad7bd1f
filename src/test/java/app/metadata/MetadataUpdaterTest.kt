/*
 * Checks MetadataUpdater against a local HttpServer on the loopback address. The server records
 * the Metadata-Checksum header of each request and always answers 204 with no body. The updater
 * starts from metadata read from a bundled JSON string and fetches once. The test then expects the
 * checksum sent to be the MD5 of that JSON, the cache's metadata object to be the same instance as
 * before, and one listener call reporting no file-system change.
 */
package app.metadata

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/** The server's 204 (the checksum it was sent is the one it holds); the 200, a new cache, runs at each app start (SoftwareUpdateTest). */
@RunWith(RobolectricTestRunner::class)
class MetadataUpdaterTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val bundledJson = """{"packages":[{"identifier":"PX7","metadata":{"version":"1.0.0"}}]}"""

    private lateinit var server: HttpServer
    private val checksumsSent = mutableListOf<String?>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which the test reads back from
        // server.address.port. A backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/metadata") { exchange ->
            checksumsSent += exchange.requestHeaders.getFirst("Metadata-Checksum")
            // A response length of -1 tells HttpExchange that there is no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Hashes the UTF-8 bytes of the text with MD5 and hex-encodes the digest with the same helper
     * MetadataFile uses.
     */
    private fun md5(text: String) = MetadataFile.md5Hex(java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    @Test
    fun theMetadataHeldIsKeptOn204() {
        val bundled = MetadataFile.read(bundledJson.byteInputStream())
        val updater = MetadataUpdater(URL("http://localhost:${server.address.port}/metadata"), bundled, folder.root.path)
        val changes = mutableListOf<Boolean>()
        updater.listeners.add(object : MetadataUpdater.UpdateListener {
            override fun onCacheUpdated(source: MetadataUpdater, fileSystemChanged: Boolean) {
                changes += fileSystemChanged
            }

            // Rethrowing makes any reported failure fail the test.
            override fun onUpdateFailed(source: MetadataUpdater, err: Error) = throw err
        })
        val loaded = updater.cache.metadata

        updater.fetch(null)

        assertEquals(md5(bundledJson), checksumsSent.single())
        // assertSame checks identity, so a 204 must not reload or replace the cached metadata.
        assertSame(loaded, updater.cache.metadata)
        assertEquals(setOf("PX7"), updater.rootPackage.children.keys)
        assertEquals(listOf(false), changes)
    }
}
