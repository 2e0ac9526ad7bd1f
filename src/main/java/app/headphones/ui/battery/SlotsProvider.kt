/*
 * Supplies the three battery slots of a MultiBatteryView as a function object, pairing each slot's
 * type view with its battery view. Every call looks the views up again and builds a new list, in
 * slot one, two, three order.
 */
package app.headphones.ui.battery

import com.priririx.headphones.R
import com.priririx.headphones.flows.customviews.battery.MultiBatteryView

class SlotsProvider(
    val view: MultiBatteryView
) : () -> List<MultiBatteryView.BatterySlot> {

    override fun invoke(): List<MultiBatteryView.BatterySlot> =
        listOf(
            MultiBatteryView.BatterySlot(
                type = view.findViewById(R.id.slotOneType),
                battery = view.findViewById(R.id.slotOneBattery)
            ),
            MultiBatteryView.BatterySlot(
                type = view.findViewById(R.id.slotTwoType),
                battery = view.findViewById(R.id.slotTwoBattery)
            ),
            MultiBatteryView.BatterySlot(
                type = view.findViewById(R.id.slotThreeType),
                battery = view.findViewById(R.id.slotThreeBattery)
            )
        )
}
