/*
 * Builds and shows borderless alert dialogs: a confirm dialog whose buttons come from a custom
 * layout, and a non-cancelable dialog that runs a countdown. Each method shows the dialog before
 * looking up its views, because the layout's views are only installed once the dialog is shown.
 * Each method returns the dialog that is already showing.
 */
package app.cache.monitor

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.priririx.headphones.core.R
import com.priririx.headphones.core.customviews.CountdownCircle
import unnamed.DialogButtonClickListener

object DialogFactory {

    fun showConfirmDialog(
        context: Context,
        @LayoutRes layoutId: Int,
        positiveButtonId: Int = R.id.positiveButton,
        positiveAction: (() -> Unit)? = null,
        negativeButtonId: Int = R.id.negativeButton,
        negativeAction: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setView(layoutId)
        val dialog = builder.create()
        dialog.show()
        // Clearing the window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawable(null)
        dialog.setCancelable(cancelable)

        // The positive button must exist in the layout, or requireNotNull throws
        // IllegalArgumentException after the dialog is already on screen. The negative button
        // below is optional and is skipped when it is missing. Both listeners get the same ids,
        // actions, dialog and cancelable flag; only the first argument differs, 0 here and 1 for
        // the negative button.
        requireNotNull(dialog.delegate.findViewById<View>(positiveButtonId)).setOnClickListener(
            DialogButtonClickListener(
                0,
                positiveButtonId,
                negativeButtonId,
                dialog,
                positiveAction,
                negativeAction,
                cancelable
            )
        )
        dialog.delegate.findViewById<View>(negativeButtonId)?.setOnClickListener(
            DialogButtonClickListener(
                1,
                positiveButtonId,
                negativeButtonId,
                dialog,
                positiveAction,
                negativeAction,
                cancelable
            )
        )
        return dialog
    }

    fun showCountdownDialog(context: Context,
                            seconds: Int = 60,
                            onDismiss: ((AlertDialog) -> Unit)? = null): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setView(R.layout.dialog_earbuds_case_timer)
        val dialog = builder.create()
        dialog.show()
        dialog.window?.setBackgroundDrawable(null)
        // The user cannot back out of this dialog.
        dialog.setCancelable(false)
        // Throws IllegalArgumentException if the layout lacks the countdown view. onDismiss is not
        // called here; it is handed to the countdown inside a CountdownDismissAction.
        val icon = requireNotNull(dialog.findViewById<CountdownCircle>(R.id.countdown))
        icon.startCountdown(
            seconds,
            CountdownDismissAction(
                dialog,
                seconds,
                onDismiss
            )
        )
        return dialog
    }

    fun showSoftwareUpdateDialog(context: Context): AlertDialog {
        // Uses every confirm default: cancelable, no actions and the default button ids, so this
        // layout must contain R.id.positiveButton.
        return showConfirmDialog(context, R.layout.dialog_software_update_success)
    }

}
