package app.di.factories

import android.content.Context
import app.softwareupdate.progress.PathPicker

/**
 * A [PathPicker] that never selects a path.
 */
internal class EmptyDeviceFinder : PathPicker {
    /**
     * Never invokes onSelection, so a caller waiting for a selected path gets none.
     */
    override fun pickPath(context: Context, onSelection: (String) -> Unit) {
    }
}
