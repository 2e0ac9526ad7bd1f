package app.factory.media

import androidx.lifecycle.ViewModel
import app.core.viewmodel.Preferences
import app.device.DeviceIdentifier
import app.factory.media.player.SleepTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The soundscapes grid: the items, the one selected and playing, and the sleep timer that stops the playback. */
class SoundscapesViewModel(
    val timer: SleepTimer,
    val preferences: Preferences,
    val catalog: SoundscapesCatalog
) : ViewModel() {

    val items: List<SoundscapesItem> = catalog.items

    /** The sleep timer's length, 0 for none. */
    var seconds = TimeUnit.MILLISECONDS.toSeconds(timer.millis).toInt()

    var identifier: DeviceIdentifier? = null

    var playingItem: SoundscapesItem? = null

    fun setSelectedSoundscape(thumbnail: Int) {
        playingItem = items.firstOrNull { it.thumbnail == thumbnail }
    }

    fun setPlayingSoundscape(thumbnail: Int) {
        items.forEach { it.isPlaying = it.thumbnail == thumbnail }
    }

    /** [millis] as minutes and seconds, with the hours in front when there are any. */
    fun formatTime(millis: Long): String {
        val total = TimeUnit.MILLISECONDS.toSeconds(millis)
        val hours = total / 3600
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, total % 3600 / 60, total % 60)
        else String.format(Locale.ROOT, "%d:%02d", total / 60, total % 60)
    }
}
