package app.ui.edittext

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.tortenor.headphones.v2.R
import java.util.concurrent.TimeUnit

/**
 * Lets the user choose a timer, in minutes (or off), starting from the current one; hands the choice, in seconds,
 * to the fragment that shows the dialog (an [IntCallback]).
 */
class TimerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 0 shows the "off" label; every other entry shows its minutes.
        val labels = MINUTES.map { if (it == 0) getString(R.string.STA_001_03) else getString(R.string.STA_001_02, it) }
        // A current value not in MINUTES gives index -1, which checks no item. A pick is sent in
        // seconds, e.g. 15 gives 900. It is dropped when the parent isn't an IntCallback.
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels.toTypedArray(), MINUTES.indexOf(requireArguments().getInt(CURRENT))) { dialog, which ->
                (parentFragment as? IntCallback)?.accept(TimeUnit.MINUTES.toSeconds(MINUTES[which].toLong()).toInt())
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val CURRENT = "minutes"
        /**
         * The choices in minutes, with 0 for off.
         */
        private val MINUTES = intArrayOf(0, 5, 10, 15, 20, 30, 60, 120)

        @JvmStatic
        fun newInstance(minutes: Int) = TimerDialog().apply { arguments = bundleOf(CURRENT to minutes) }
    }
}
