package app.factory.core

import app.metadata.MetadataFile
import app.metadata.MetadataUpdater
import cloud.CloudStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FirmwareDownloaderTest {
    private val cloud = CloudStandIn("app-key", "app-secret").start()

    @After
    fun stop() = cloud.stop()

    @Test
    fun firmwareOfTheFetchedMetadataIsDownloadedAndUnzipped() {
        val context = RuntimeEnvironment.getApplication()
        cloud.addFirmware("PX7", "2.1.0", mapOf("qualcomm.bin" to ByteArray(3000) { it.toByte() }, "notes.txt" to "fixes".toByteArray()))
        val bundled = MetadataFile.read("""{"packages":[]}""".byteInputStream())
        val updater = MetadataUpdater(URL("https://${cloud.host}/metadata"), bundled, context.filesDir.path)
        updater.fetch("Headphones-Android/1.0")

        val metadata = DeviceMetadata(updater.rootPackage.children.getValue("PX7"))
        val provider = FirmwareProvider(context)
        var result: Pair<String, String>? = null
        FirmwareDownloader(provider).download(metadata) { model, dir -> result = model to dir }

        val dir = provider.firmwareFileFor("2.1.0", "PX7")
        assertEquals("PX7" to dir.absolutePath, result)
        assertTrue(provider.hasFirmware("2.1.0", "PX7"))
        assertEquals((0 until 3000).map { it.toByte() }, File(dir, "qualcomm.bin").readBytes().toList())
        assertEquals("fixes", File(dir, "notes.txt").readText())
    }
}
