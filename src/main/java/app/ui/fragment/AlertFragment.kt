package app.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.settings.alert.AlertConfig
import app.settings.alert.AlertResult
import com.tortenor.headphones.v2.R
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * The dialog of a view model's alert ([AlertConfig]): it hands the button the user chose to the view model
 * that waits in showAlert. A primary button with an action runs the action first and reports how it went.
 */
class AlertFragment : DialogFragment() {

    var config: AlertConfig? = null

    /** Whether a tap outside the dialog (or back) cancels it. */
    var dismissOnTap = true

    /**
     * finish answers only once. A continuation can be resumed only once, so later taps, a cancel
     * or a late action result are ignored.
     */
    var handled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        val config = config
        if (config == null) {
            // recreated without its view model's request: nobody waits for an answer
            dismissAllowingStateLoss()
            return view
        }
        // Both calls are needed: isCancelable also governs back, while the touch-outside flag is
        // on the dialog itself.
        dialog?.setCanceledOnTouchOutside(dismissOnTap)
        isCancelable = dismissOnTap
        view.findViewById<TextView>(R.id.alertTitle).text = config.title
        view.findViewById<TextView>(R.id.alertText).text = config.body
        view.findViewById<ImageView>(R.id.alert_image).apply {
            visibility = if (config.iconRes == null) View.GONE else View.VISIBLE
            config.iconRes?.let(::setImageResource)
        }
        view.findViewById<Button>(R.id.primaryButton).apply {
            text = config.primaryButtonText
            setOnClickListener { onPrimary(config) }
        }
        view.findViewById<Button>(R.id.secondaryButton).apply {
            text = config.secondaryButtonText
            visibility = if (config.hasSecondaryButton) View.VISIBLE else View.GONE
            setOnClickListener { finish(AlertResult.SecondaryClicked) }
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back, or a tap outside when allowed, answers Cancelled.
        finish(AlertResult.Cancelled)
    }

    private fun onPrimary(config: AlertConfig) {
        // Without an action, the primary button answers at once.
        val action = config.action ?: return finish(AlertResult.PrimaryClicked)
        // The action runs in the fragment's lifecycle scope. Any Exception it throws is answered
        // as OperationFailed.
        lifecycleScope.launch {
            val result = try {
                action()
                AlertResult.OperationSucceeded
            } catch (e: Exception) {
                AlertResult.OperationFailed
            }
            finish(result)
        }
    }

    private fun finish(result: AlertResult) {
        if (handled) return
        handled = true
        config?.continuation?.resume(result)
        // Allowing state loss lets the dialog close even after its state was saved.
        dismissAllowingStateLoss()
    }
}
