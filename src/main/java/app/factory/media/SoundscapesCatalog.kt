package app.factory.media

import android.content.Context
import android.net.Uri
import com.priririx.headphones.soundscapes.R

/** The soundscapes the app offers, and where each one's sound is. */
class SoundscapesCatalog(val context: Context) {

    val items = listOf(
        SoundscapesItem(R.drawable.scapes_card_beach, R.string.SSS_001_01, R.raw.soundscape_beach),
        SoundscapesItem(R.drawable.scapes_card_campfire, R.string.SSS_001_02, R.raw.soundscape_campfire),
        SoundscapesItem(R.drawable.scapes_card_mountain_stream, R.string.SSS_001_03, R.raw.soundscape_mountain_stream),
        SoundscapesItem(R.drawable.scapes_card_thunderstorm, R.string.SSS_001_04, R.raw.soundscape_thunderstorm),
        SoundscapesItem(R.drawable.scapes_card_waterfall, R.string.SSS_001_05, R.raw.soundscape_waterfall),
        SoundscapesItem(R.drawable.scapes_card_woods, R.string.SSS_001_06, R.raw.soundscape_woods)
    )

    fun uriFor(item: SoundscapesItem): Uri = Uri.parse("android.resource://${context.packageName}/${item.sound}")
}
