package com.priririx.headphones.flows.soundscapes

import android.media.MediaPlayer
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Process
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.factory.media.SoundscapesCatalog
import app.factory.media.SoundscapesFragment
import com.priririx.headphones.RunningApp
import com.priririx.headphones.ThroughTheApp
import com.priririx.headphones.flows.softwareupdate.OnTheDashboard
import com.priririx.headphones.soundscapes.playback.SoundscapesService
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
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGattShadow::class])
class SoundscapesTest : ThroughTheApp() {
    private val phone = OnTheDashboard()

    /** The players that the app created, latest last. */
    private val players = mutableListOf<MediaPlayer>()

    /** The player that plays what the user hears. */
    private fun playing() = players.map { shadowOf(it) }.lastOrNull { it.state == State.STARTED }

    /**
     * Android's part: the placeholder sounds as the media player finds them (ten minutes long: Robolectric's player
     * doesn't hand a finished sound over to the next player as Android's does, so one must outlast the sleep timer);
     * the players that the app makes.
     */
    private fun playableSounds() {
        val app = RunningApp.app
        SoundscapesCatalog(app).run { items.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uriFor(it)), ShadowMediaPlayer.MediaInfo(600_000, 0)) } }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /**
     * Android's media session service, whose commands Robolectric's drops: hands those of [controller] to [session]'s
     * callback, with this process's id and uid, as Android's does.
     */
    private fun route(controller: MediaController, session: MediaSession) {
        val callback = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        val field = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        val dropping = field.get(controller)
        field.set(controller, Proxy.newProxyInstance(dropping.javaClass.classLoader, dropping.javaClass.interfaces) { _, method, args ->
            val arguments = args.orEmpty()
            callback.javaClass.methods.firstOrNull { it.name == "on" + method.name.replaceFirstChar(Char::uppercase) && it.parameterCount == arguments.size + 2 }
                ?.invoke(callback, arguments[0], Process.myPid(), Process.myUid(), *arguments.drop(1).toTypedArray())
                ?: method.invoke(dropping, *arguments)
        })
    }

    @Test
    fun aSoundscapeIsPlayedPausedAndStoppedByTheSleepTimer() {
        playableSounds()
        phone.openProduct(RpcHeadphone("AA:BB:CC:00:02:01", "Px7", "FP41289"))
        val screen = phone.swipeTo<SoundscapesFragment>().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.soundscapesList)
        fun button(index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<ImageView>(R.id.soundscapesButton)

        Host.waitFor { list.findViewHolderForAdapterPosition(1) }
        val service = Host.bound().getValue(SoundscapesService::class.java.name) as SoundscapesService
        val session = service.mediaSession.mediaSession as MediaSession
        route(Host.waitFor { MediaControllerCompat.getMediaController(Host.front) }.mediaController as MediaController, session)
        route(service.mediaSession.controller.mediaController as MediaController, session)
        button(1).performClick()
        val player = Host.waitFor { playing() }
        assertEquals(SoundscapesCatalog(RunningApp.app).run { uriFor(items[1]) }, player.sourceUri)
        button(1).performClick()
        Host.waitFor { player.takeIf { it.state == State.PAUSED } }

        button(1).performClick()
        val again = Host.waitFor { playing() }
        screen.findViewById<View>(R.id.timerLayout).performClick()
        val timer = Host.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        timer.listView.performItemClick(null, 1, 0) // five minutes
        Host.follow(TimeUnit.MINUTES.toMillis(5))
        Host.waitFor { again.takeIf { it.state == State.PAUSED } }
    }
}
