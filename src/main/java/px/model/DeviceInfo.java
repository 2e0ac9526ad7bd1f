/*
 * Holds a device's id, address, name and connection state; toString formats with Locale.ROOT, so
 * the digits of the id do not vary with the default locale.
 */
package px.model;

import app.device.state.ConnectionState;

import java.util.Locale;

public class DeviceInfo {
    public int id;
    public String address, name;
    public ConnectionState state;

    public DeviceInfo(int id, String address, String name, ConnectionState state) {
        this.id = id;
        this.address = address;
        this.name = name;
        this.state = state;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "id: %d, address: %s, name: %s, state: %s", id, address, name, state);
    }
}
