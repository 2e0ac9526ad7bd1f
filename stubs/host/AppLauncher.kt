package stubs.host

import android.Manifest
import android.bluetooth.BluetoothAdapter
import cloud.CloudStandIn
import com.priririx.headphones.core.BuildConfig
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow

/**
 * The README's start command (`mvn -B -ntp -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`):
 * a stand-in for the phone the app runs on, under Robolectric. Robolectric creates App from the manifest; this
 * starts the stand-in cloud (the app pointed at it through `com.priririx.sdk.apiHost`) and a stand-in headphone
 * that advertises, turns Bluetooth on with the permissions granted as a user would, starts the launcher activity,
 * lets the splash delay pass and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class AppLauncher {
    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudStandIn(BuildConfig.API_KEY, BuildConfig.API_SECRET).start()
            System.setProperty("com.priririx.sdk.apiHost", cloud.host)
        }
    }

    @Test
    fun start() {
        // Permissions are granted here before launch, with no dialog; on a phone the app asks and
        // the user answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        RpcHeadphone("AA:BB:CC:00:00:01", "Px7", "FP41289").advertise()

        Host.launch()
        println(Host.describe(Host.follow(2_000)))
        cloud.stop()
    }
}
