/*
 * Holds a device's identifying key/value properties and defines equality as sharing an equal value
 * under at least one common key, with two empty identifiers also counted as equal.
 */
package app.device;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdentifier {

  public Map<String, String> properties;

  public DeviceIdentifier() {
    HashMap<String, String> emptyProperties = new HashMap<>();
    this.properties = new HashMap<>(emptyProperties);
  }

  public DeviceIdentifier(Map<String, String> properties) {
    // Copies the map so later changes to the caller's map do not alter this identifier.
    this.properties = new HashMap<>(properties);
  }

  public String getProperty(String key) {
    return this.properties.get(key);
  }

  // Two identifiers are equal when both are empty or any property value matches
  @Override
  public boolean equals(Object object) {
    boolean result = true;
    boolean matched = false;
    if (this != object) {
      if (object instanceof DeviceIdentifier) {
        DeviceIdentifier other = (DeviceIdentifier) object;
        if (this.properties.isEmpty() && other.properties.isEmpty()) {
          return result;
        }

        // Example: {mac=A, serial=1} equals {serial=1, name=X} through serial, but {mac=A}
        // compared with {mac=B}, or with an empty map, gives false.
        for (Map.Entry<String, String> entry : this.properties.entrySet()) {
          String otherValue = other.getProperty(entry.getKey());
          if (otherValue != null) {
            matched = entry.getValue().equals(otherValue);
            if (matched) {
              break;
            }
          }
        }
      }

      result = matched;
    }

    return result;
  }

  @Override
  public int hashCode() {
    // A constant is the only hash that fits matching on any one property, since equal identifiers
    // may have different key sets.
    return 1;
  }

  @Override
  public String toString() {
    return this.properties.toString();
  }

}
