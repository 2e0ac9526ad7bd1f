/*
 * A contract for picking a file path with a Context and handing it to the callback.
 */
package app.softwareupdate.progress

import android.content.Context

interface PathPicker {
	fun pickPath(context: Context, callback: (String) -> Unit)
}
