/*
 * Shows the battery percentage as formatted text while the charging flag is true and hides the
 * view otherwise. Both setters store their value and redraw, and the init draw leaves the view
 * hidden.
 */
package app.headphones.ui.battery

import android.content.Context
import android.widget.TextView
import app.headphones.ui.battery.listener.BatteryLevelListener
import app.headphones.ui.battery.listener.ChargingListener
import com.tortenor.headphones.v2.R
import app.util.hide
import app.util.show

class BatteryTextPresenter(
    val textView: TextView,
    val context: Context
) : BatteryLevelListener,
    ChargingListener {

    private var percent = 0
    private var charging = false

    init {
        update()
    }

    fun update() {
        if (charging) {
            textView.text = context.getString(R.string.CON_004_01,percent)
            textView.show()
        } else {
            textView.hide()
        }
    }

    override fun setLevel(percent:Int) {
        // Stored without clamping and passed straight in as the string's format argument.
        this.percent = percent
        update()
    }

    override fun setCharging(charging: Boolean) {
        this.charging = charging
        update()
    }

}
