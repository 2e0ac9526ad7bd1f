package app.softwareupdate.progress

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.io.File

/**
 * Picks a local firmware directory (where the local firmware preference allows it): the directories under the
 * app's external files' "firmware" folder, one of which the user chooses.
 */
class LocalFirmwarePathPicker : PathPicker {
	override fun pickPath(context: Context, callback: (String) -> Unit) {
		val directories = File(context.getExternalFilesDir(null), "firmware").listFiles { file -> file.isDirectory }
			.orEmpty().sortedBy { it.name }
		AlertDialog.Builder(context)
			.setItems(directories.map { it.name }.toTypedArray()) { _, which -> callback(directories[which].absolutePath) }
			.show()
	}
}
