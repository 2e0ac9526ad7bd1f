/*
 * Exercises the soundscapes page of an opened product, watching the MediaPlayer objects the app
 * creates through ShadowMediaPlayer's create listener. Every created player is appended to
 * players, and playing picks the latest one in STARTED state, so switching sounds shows up as a
 * different player while the old one must reach END. Both tests wait for the row at adapter
 * position 3 and the front activity's media controller before any click, because the play buttons
 * are read from bound view holders.
 */
package com.priririx.headphones.flows.soundscapes

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.factory.media.SoundscapesCatalog
import app.factory.media.SoundscapesFragment
import app.productsettings.ProductSettingsFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.flows.softwareupdate.OnTheDashboard
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment
import com.tortenor.headphones.v2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import stubs.headphone.RpcHeadphone
import stubs.headphone.StandInGattShadow
import stubs.host.Host
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class SoundscapesTest : ThroughTheApp() {
    /**
     * Drives navigation for both tests: opening the product, swiping the sheet's pages, tapping by
     * text and finding shown fragments.
     */
    private val phone = OnTheDashboard()

    /** The players that the app created, latest last. */
    private val players = mutableListOf<MediaPlayer>()

    /** The player that plays what the user hears. */
    private fun playing() = players.map { shadowOf(it) }.lastOrNull { it.state == State.STARTED }

    @Test
    fun aSoundscapeIsPlayedSwitchedPausedAndStoppedByTheSleepTimer() {
        // Registered before the product opens so no player the app creates is missed.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        phone.openProduct(RpcHeadphone("AA:BB:CC:00:02:01", "Px7", "FP41289"))
        val screen = phone.swipeTo<SoundscapesFragment>().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.soundscapesList)
        // Play button of the row at the given adapter position; !! assumes that row is bound.
        fun button(index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<ImageView>(R.id.soundscapesButton)

        // A catalog built here gives the items and uris the expected sources are computed from.
        val catalog = SoundscapesCatalog(RunningApp.app)
        Host.waitFor { list.findViewHolderForAdapterPosition(3)?.takeIf { MediaControllerCompat.getMediaController(Host.front) != null } }
        button(1).performClick()
        val first = Host.waitFor { playing() }
        assertEquals(catalog.uriFor(catalog.items[1]), first.sourceUri)
        button(3).performClick()
        // Identity check: the sound for item 3 must come from a new player, not the one playing
        // item 1.
        val player = Host.waitFor { playing()?.takeIf { it !== first } }
        assertEquals(catalog.uriFor(catalog.items[3]), player.sourceUri)
        // The player of the first sound has reached END rather than being reused.
        assertEquals(State.END, first.state)
        // Notification 645 is expected to carry the title of the item now playing.
        val notification = Host.waitFor { shadowOf(RunningApp.app.getSystemService(NotificationManager::class.java)).getNotification(645) }
        assertEquals(RunningApp.app.getString(catalog.items[3].title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        button(3).performClick()
        // A second click on the same row pauses that same player.
        Host.waitFor { player.takeIf { it.state == State.PAUSED } }

        button(3).performClick()
        // Whichever player is started after the third click, new or reused, is the one the timer
        // must pause.
        val again = Host.waitFor { playing() }
        screen.findViewById<View>(R.id.timerLayout).performClick()
        val timer = Host.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        timer.listView.performItemClick(null, 1, 0) // five minutes
        // Host.follow is given five minutes in milliseconds, the length picked in the dialog,
        // after which the player must be paused.
        Host.follow(TimeUnit.MINUTES.toMillis(5))
        Host.waitFor { again.takeIf { it.state == State.PAUSED } }

        // played again, it plays on while the user opens another screen, and the page shows it playing on return
        button(3).performClick()
        val kept = Host.waitFor { playing() }
        phone.swipeTo<ProductSettingsFragment>()
        phone.tap(RunningApp.app.getString(R.string.SET_003_03))
        phone.shown<SoftwareUpdateFragment>()
        // Back from the software update screen to the sheet.
        Host.front.onBackPressed()
        val page = phone.swipeTo<SoundscapesFragment>()
        // On return the page's view model marks item 3 as playing, and the started player is still
        // the one from before leaving.
        Host.waitFor { page.viewModel.items[3].takeIf { it.isPlaying } }
        assertEquals(kept, playing())
    }

    @Test
    fun aSoundscapeWhoseSoundCannotBeOpenedLeavesTheOthersPlayable() {
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val catalog = SoundscapesCatalog(RunningApp.app)
        // Any player given item 1's uri throws IOException; registered before the app builds its
        // players.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RunningApp.app, catalog.uriFor(catalog.items[1]), null, null), IOException())
        phone.openProduct(RpcHeadphone("AA:BB:CC:00:02:01", "Px7", "FP41289"))
        val list = phone.swipeTo<SoundscapesFragment>().requireView().findViewById<RecyclerView>(R.id.soundscapesList)
        fun button(index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<ImageView>(R.id.soundscapesButton)

        Host.waitFor { list.findViewHolderForAdapterPosition(3)?.takeIf { MediaControllerCompat.getMediaController(Host.front) != null } }
        button(1).performClick()
        button(3).performClick()
        // Clicking the broken item first must not keep item 3's sound from starting.
        assertEquals(catalog.uriFor(catalog.items[3]), Host.waitFor { playing() }.sourceUri)
    }
}
