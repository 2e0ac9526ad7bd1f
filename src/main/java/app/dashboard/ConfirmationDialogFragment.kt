/*
 * Builds the connection error dialog from its arguments. onCreateView compares "errorCause" with
 * DisconnectReason.TimeOut, so any other cause, or none, shows the connection lost texts. It puts
 * the device name into the body text and writes title and body into the view. Both buttons get a
 * RetryClickListener for this dialog and differ only in the first argument, 0 or 1. refreshable
 * exposes the target fragment when it implements Refreshable.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.tortenor.headphones.v2.R
import unnamed.RetryClickListener

/**
 * The connection error over the dashboard: the product named by the "deviceName" argument was lost ("errorCause"
 * [DisconnectReason.Disconnect]) or could not be reached ([DisconnectReason.TimeOut]). Try again refreshes the
 * target fragment (the dashboard, which connects again), cancel closes the dialog.
 */
class ConfirmationDialogFragment : DialogFragment() {

    /**
     * Set once in onCreateView, where their values are also copied into the two TextViews.
     */
    val titleLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()

    /**
     * Null when no target fragment is set, or when the target does not implement Refreshable.
     */
    val refreshable: Refreshable?
        get() = targetFragment as? Refreshable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        val name = arguments?.getString("deviceName") ?: ""
        val timedOut = arguments?.getSerializable("errorCause") == DisconnectReason.TimeOut
        titleLiveData.value = getString(if (timedOut) R.string.dashboard_connection_timeout_title else R.string.dashboard_connection_lost_title)
        messageLiveData.value = getString(if (timedOut) R.string.dashboard_connection_timeout_body else R.string.dashboard_connection_lost_body, name)
        view.findViewById<ImageView>(R.id.alert_image).setImageResource(R.drawable.warning_icon)
        view.findViewById<TextView>(R.id.alertTitle).text = titleLiveData.value
        view.findViewById<TextView>(R.id.alertText).text = messageLiveData.value
        view.findViewById<Button>(R.id.primaryButton).apply {
            setText(R.string.general_tryagain)
            setOnClickListener(RetryClickListener(0, this@ConfirmationDialogFragment))
        }
        view.findViewById<Button>(R.id.secondaryButton).apply {
            setText(R.string.general_cancel)
            setOnClickListener(RetryClickListener(1, this@ConfirmationDialogFragment))
        }
        return view
    }

    fun dismissDialog(allowStateLoss: Boolean, immediate: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
