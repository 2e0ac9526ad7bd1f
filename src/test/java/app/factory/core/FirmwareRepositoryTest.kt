package app.factory.core

import android.os.Looper
import app.metadata.MetadataFile
import app.metadata.MetadataUpdater
import cloud.CloudStandIn
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FirmwareRepositoryTest {
    private val cloud = CloudStandIn("app-key", "app-secret").start()

    @After
    fun stop() = cloud.stop()

    @Test
    fun firmwareOfTheFetchedMetadataIsDownloadedAndUnzipped() {
        val context = RuntimeEnvironment.getApplication()
        cloud.addFirmware("PX7", "2.1.0", mapOf("qualcomm.bin" to ByteArray(3000) { it.toByte() }, "notes.txt" to "fixes".toByteArray()))
        val bundled = MetadataFile.read("""{"packages":[]}""".byteInputStream())
        val updater = MetadataUpdater(URL("https://${cloud.host}/metadata"), bundled, context.filesDir.path)
        val metadata = DeviceMetadataRepository(updater, "Headphones-Android/", Dispatchers.Unconfined)
        val provider = FirmwareProvider(context)
        val firmware = FirmwareRepository(FirmwareDownloader(provider), provider, Dispatchers.Unconfined, metadata)

        DeviceMetadataUpdateCoroutine(metadata).update()
        shadowOf(Looper.getMainLooper()).idle()

        val px7 = metadata.metadataForModel("PX7").value!!
        val dir = provider.firmwareFileFor("2.1.0", "PX7")
        assertEquals(dir.absolutePath, firmware.downloadResults.getValue(px7).value)
        assertTrue(provider.hasFirmware("2.1.0", "PX7"))
        assertEquals((0 until 3000).map { it.toByte() }, File(dir, "qualcomm.bin").readBytes().toList())
        assertEquals("fixes", File(dir, "notes.txt").readText())
    }
}
