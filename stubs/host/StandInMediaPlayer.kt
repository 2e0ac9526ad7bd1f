package stubs.host

import android.content.ContentResolver
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpCookie

/**
 * Stand-in for Android's media player, for runs under Robolectric (named in robolectric.properties, in force for every
 * run): Robolectric's refuses a source that it was not told of, so this one knows the app's own sounds (its
 * resources). Robolectric's doesn't hand a finished sound over to the next player (setNextMediaPlayer, with which the
 * app loops a sound), so each sound plays until it is paused or released.
 */
@Implements(MediaPlayer::class)
class StandInPlayerShadow : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(context: Context, uri: Uri, headers: Map<String, String>?, cookies: List<HttpCookie>?) {
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && uri.authority == context.packageName) {
            // Own sounds last Int.MAX_VALUE ms here and never complete, unlike Android's player.
            addMediaInfo(DataSource.toDataSource(context, uri, headers, cookies), MediaInfo(Int.MAX_VALUE, 0))
        }
        super.setDataSource(context, uri, headers, cookies)
    }
}
