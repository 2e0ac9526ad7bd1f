/*
 * Holds one battery reading; a level outside 0 to 100 forces charging to false, so level -1 with
 * charging true is stored as not charging.
 */
package px.model;

import app.headset.device.status.BatteryType;
import app.headset.device.status.ChargingState;

public class BatteryStatus {
    public BatteryType profile;
    public int level;
    public ChargingState model;
    public boolean charging;

    public BatteryStatus(BatteryType profile, int level, ChargingState model, boolean charging) {
        this.profile = profile;
        this.level = level;
        this.model = model;
        this.charging = charging;

        if(level < 0 || level > 100) {
            this.charging = false;
        }
    }
}
