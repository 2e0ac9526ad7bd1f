/*
 * Models one device as BaseImplementation objects grouped by class, plus a DeviceIdentifier that
 * merges their properties. Queries such as getComponent, hasComponent and getListeners read
 * listenersByType without adding entries, while getOrCreateListeners with create true adds an
 * empty list for a new type. resetIdentifier folds every implementation's properties into this
 * identifier and reports it to the owning DeviceManager, whose map is keyed by identifier. Device
 * equality follows the identifier's rule of matching on any shared property.
 */
package app.device;

import app.feature.Feature;
import bluetooth.implementation.BaseImplementation;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class Device implements BaseImplementation.DeviceOwner {

  public boolean retain;
  public boolean retainChanged;
  public DeviceListener listener;
  public final Logger log = LoggerFactory.getLogger(Device.class);
  public Map<Class<?>, List<BaseImplementation>> listenersByType = new HashMap<>();
  public DeviceIdentifier identifier = new DeviceIdentifier();
  public DeviceManager manager;

  public Device() {
    this((DeviceManager) null);
  }

  public Device(DeviceManager manager) {
    this.manager = manager;
  }

  public <T extends Feature> T getComponent(Class<T> type) {
    // Passing false makes a missing type yield null rather than an empty list, so a query never
    // adds to the map.
    List<BaseImplementation> implementations = this.getOrCreateListeners(type, false);
    Feature component = null;
    if (implementations != null && !implementations.isEmpty()) {
      BaseImplementation first = implementations.get(0);
      // Only the first registered implementation is checked; if it is not of the requested type,
      // the result is null even when a later entry would match.
      if (type.isInstance(first)) {
        component = type.cast(first);
      }
    }

    return (T) component;
  }

  public final List<BaseImplementation> getListeners(Class<?> type) {
    return this.getOrCreateListeners(type, false);
  }

  public final List<BaseImplementation> getOrCreateListeners(Class<?> type, boolean create) {
    List<BaseImplementation> implementations = this.listenersByType.get(type);
    if (create && implementations == null) {
      implementations = new ArrayList<>();
      this.listenersByType.put(type, implementations);
    }

    return implementations;
  }

  public boolean hasComponent(Class<? extends Feature> type) {
    List<BaseImplementation> implementations = this.getOrCreateListeners(type, false);
    return implementations != null && !implementations.isEmpty();
  }

  public boolean hasListeners() {
    // Returns true once any type has at least one implementation; an empty map, or one holding
    // only empty lists, gives false.
    Iterator<List<BaseImplementation>> iterator = (new ArrayList<>(this.listenersByType.values())).iterator();

    List<BaseImplementation> implementations;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      implementations = iterator.next();
    } while (implementations.isEmpty());

    return true;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Device)) {
      return false;
    } else {
      return this.identifier.equals(((Device) other).identifier);
    }
  }

  @Override
  public void setRetain(BaseImplementation implementation, boolean retain) {
    this.log.log("Device setting retain to " + (retain ? "true" : "false"));
    this.retain = retain;
  }

  @Override
  public void resetIdentifier() {
    for (List<BaseImplementation> implementations : listenersByType.values()) {
      for (BaseImplementation implementation : implementations) {
        // putAll merges rather than replaces, so properties are never removed here, and when two
        // implementations report the same key, the one iterated later wins.
        identifier.properties.putAll(implementation.getDeviceIdentifier().properties);
      }
    }
    // The listener is cast to DeviceManager, so only a DeviceManager may be set as listener when
    // this runs.
    if (listener != null) {
      ((DeviceManager) listener).updateIdentifier(this, identifier);
    }
  }

  // Identifiers match on any shared property, so every device shares one hash value
  @Override
  public int hashCode() {
    Objects.requireNonNull(this.identifier);
    return 1;
  }

  @Override
  public String toString() {
    return String.format(Locale.getDefault(), "Device %s", this.identifier);
  }

  public interface DeviceListener {
  }

}
