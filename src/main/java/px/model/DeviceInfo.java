package px.model;

import app.headset.device.status.DeviceState;

import java.util.Locale;

public class DeviceInfo {
    public int id;
    public String address, name;
    public DeviceState state;

    public DeviceInfo(int id, String address, String name, DeviceState state) {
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
