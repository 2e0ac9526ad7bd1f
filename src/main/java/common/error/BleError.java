package common.error;

import java.util.Locale;
import java.util.Map;

/**
 * An error reported by the device library: the part that failed, its code and any details.
 */
public class BleError {

    public final String domain;
    public final int code;
    public final Map<String, Object> details;

    public BleError(String domain, int code, Map<String, Object> details) {
        this.domain = domain;
        this.code = code;
        this.details = details;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the code's digits the same in any device language; details prints
        // through its toString.
        return String.format(Locale.ROOT, "%s error %d %s", domain, code, details);
    }
}
