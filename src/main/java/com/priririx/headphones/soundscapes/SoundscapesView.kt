/*
 * Fills one card from a SoundscapesItem. The view is built from XML through its two-argument
 * constructor. setSoundscapesItem looks up its three children on each call, so they must be
 * inflated first.
 */
package com.priririx.headphones.soundscapes

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.factory.media.SoundscapesItem

/** A soundscape's card in the grid: its image, its name and its play or pause button. */
class SoundscapesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun setSoundscapesItem(item: SoundscapesItem) {
        findViewById<ImageView>(R.id.soundscapesImage).setImageResource(item.thumbnail)
        findViewById<TextView>(R.id.soundscapesTitle).setText(item.title)
        findViewById<ImageView>(R.id.soundscapesButton).apply {
            // The icon and its description both follow isPlaying: a playing item shows the pause
            // icon and the matching description, and any other shows play.
            setImageResource(if (item.isPlaying) R.drawable.pause_icon else R.drawable.play_icon)
            contentDescription = context.getString(if (item.isPlaying) R.string.SSS_001_08 else R.string.SSS_001_07)
        }
    }
}
