package app.factory.media

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/** A soundscape: its card image (which also identifies it), its name and its looped sound; and whether it plays. */
class SoundscapesItem(@DrawableRes val thumbnail: Int, @StringRes val title: Int, @RawRes val sound: Int) {
    var isPlaying = false
}
