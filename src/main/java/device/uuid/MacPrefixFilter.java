/*
 * Builds a DeviceIdentifier from one device-type-to-name entry and holds a fixed list of MAC
 * address prefixes.
 */
package device.uuid;

import app.device.DeviceIdentifier;

import java.util.HashMap;

public class MacPrefixFilter {

    /**
     * filterFor does not read this; each entry is three colon-separated octets ending in a colon.
     */
    public static final String[] MAC_PREFIXES = {
        "EC:66:D1:",
        "B0:67:2F:"
    };

    public static DeviceIdentifier filterFor(String deviceType, String deviceName) {
        // A fresh single-entry map each call, so a repeated type cannot collide.
        HashMap<String, String> filters = new HashMap<>();
        filters.put(deviceType, deviceName);
        return new DeviceIdentifier(filters);
    }
}
