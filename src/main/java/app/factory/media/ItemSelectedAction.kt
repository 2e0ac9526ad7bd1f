package app.factory.media

import android.support.v4.media.session.MediaControllerCompat

/** Plays the soundscape whose button was pressed (the others stop), or pauses it, through the media session. */
class ItemSelectedAction(val fragment: SoundscapesFragment) : (SoundscapesItem) -> Unit {
    override fun invoke(item: SoundscapesItem) {
        val controls = MediaControllerCompat.getMediaController(fragment.requireActivity())?.transportControls ?: return
        if (item.isPlaying) {
            fragment.viewModel.items.filter { it !== item }.forEach { it.isPlaying = false }
            controls.playFromMediaId(item.thumbnail.toString(), null)
        } else {
            controls.pause()
        }
    }
}
