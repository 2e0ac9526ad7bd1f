package com.priririx.headphones.flows.addproduct

import android.widget.TextView
import cloud.CloudStandIn
import com.priririx.headphones.RunningApp
import com.priririx.headphones.RunningApp.component
import com.priririx.headphones.flows.dashboard.DashboardFragment
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListFragment
import com.priririx.sdk.model.auth.UserRegistrationRequest
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class AddProductTest {
    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic @BeforeClass fun startCloud() { cloud = RunningApp.startCloud() }

        @JvmStatic @AfterClass fun stopCloud() = cloud.stop()
    }

    @After
    fun end() = RunningApp.end()

    /** The added products, read off the main thread as the app does. */
    private fun stored() = runBlocking(Dispatchers.IO) { component.addedProductStore.get().getAll() }

    @Test
    fun aNearbyHeadphoneIsPairedNamedAndShownOnTheDashboard() {
        runBlocking { component.cloudApiHolder.get().getApi().createUser(UserRegistrationRequest("owner@example.com", "secret-1", "all"), "headphones") }
        val headphone = RpcHeadphone("AA:BB:CC:71:01:01", "Px7", "FP41289")
        bonded(headphone)
        chooseNearby(headphone)

        nameAndFinish("Desk")

        shown<DashboardFragment>()
        text("Desk")
        assertEquals("Desk", headphone.device.name)
        Host.waitFor { stored().singleOrNull()?.name?.takeIf { it == "Desk" } }
    }
}
