package stubs.host

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Process
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import java.lang.reflect.Proxy
import java.util.IdentityHashMap

/**
 * Stand-in for Android's media session service, for runs under Robolectric (the Android host; its shadows are named
 * in robolectric.properties, so they are in force for every run): Robolectric's media controllers drop the commands
 * that they are given and keep their own empty metadata and playback state. As Android's service does, this hands
 * each controller's commands (its transport controls) to its session's callback, with this process's id and uid, and
 * what the session sets (metadata, playback state) to each controller of the session, calling their callbacks.
 */
@Implements(MediaSession::class)
class StandInSessionShadow : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    /** The session's callback takes the commands of its controllers from now on (through the binder that it has for them). */
    @Filter
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        record(session.sessionToken).callback = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
    }

    @Filter
    protected fun setMetadata(metadata: MediaMetadata?) = record(session.sessionToken).run {
        this.metadata = metadata
        // Only controllers built in this process hear of it; Android's service also reaches
        // controllers in other apps.
        controllers.forEach { shadowOf(it).executeOnMetadataChanged(metadata) }
    }

    @Filter
    protected fun setPlaybackState(state: PlaybackState?) = record(session.sessionToken).run {
        this.state = state
        controllers.forEach { shadowOf(it).executeOnPlaybackStateChanged(state) }
    }

    @Filter
    protected fun release() {
        sessions.remove(session.sessionToken.binder)
    }
}

/** A controller of a session (see [StandInSessionShadow]): its commands reach the session, what the session sets reaches it. */
@Implements(MediaController::class)
class StandInControllerShadow : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        val record = record(token)
        record.controllers += controller
        setMetadata(record.metadata)
        setPlaybackState(record.state)
        // ISessionController's commands (play, pause, playFromMediaId ...) reach ISessionCallback's on... methods
        // with the caller's pid and uid after its package
        val field = MediaController::class.java.getDeclaredField("mSessionBinder").apply { isAccessible = true }
        val dropping = field.get(controller)
        field.set(controller, Proxy.newProxyInstance(dropping.javaClass.classLoader, dropping.javaClass.interfaces) { _, method, args ->
            val arguments = args.orEmpty()
            val callback = record.callback
            val command = callback?.javaClass?.methods?.firstOrNull {
                it.name == "on" + method.name.replaceFirstChar(Char::uppercase) && it.parameterCount == arguments.size + 2
            }
            if (command != null) command.invoke(callback, arguments[0], Process.myPid(), Process.myUid(), *arguments.drop(1).toTypedArray())
            else method.invoke(dropping, *arguments)
        })
    }
}

/** A session as Android's media session service keeps it: its callback's binder, its controllers, what it set last. */
private class SessionRecord {
    var callback: Any? = null
    val controllers = mutableListOf<MediaController>()
    var metadata: MediaMetadata? = null
    var state: PlaybackState? = null
}

/** The sessions, by the binder of their token, which each controller of the session holds. */
private val sessions = IdentityHashMap<Any, SessionRecord>()

private fun record(token: MediaSession.Token) = sessions.getOrPut(token.binder) { SessionRecord() }
