/*
 * Tracks devices keyed by identifier, the discoverers it drives, and implementation factories
 * grouped by the classes each factory declares. startDiscovery and stopDiscovery flip the
 * discovering flag, start or stop every discoverer and then notify listeners; they do nothing when
 * already in the requested state. Devices report merged identifiers back through updateIdentifier,
 * which re-keys the map entry only while it still maps to that same device.
 */
package app.device;

import app.bluetooth.discovery.Discoverer;
import app.bluetooth.discovery.Discovery;
import bluetooth.implementation.ImplementationFactory;
import bluetooth.implementation.ImplementationRegistry;
import common.logging.Logger;
import common.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceManager implements Discoverer.Listener, ImplementationFactory.ImplementationListenerHost, Device.DeviceListener {

  public boolean discovering;
  public Logger log = LoggerFactory.getLogger(DeviceManager.class);
  public final List<DeviceManager.DeviceManagerListener> listeners = new ArrayList<>();
  /**
   * Identifiers all hash to 1 and match on any shared property, so a lookup compares against each
   * stored key, and a query sharing one property value finds the device.
   */
  public final Map<DeviceIdentifier, Device> devicesByIdentifier = new HashMap<>();
  public final List<Discoverer> discoverers = new ArrayList<>();
  public final Map<Class<? extends Discovery>, List<ImplementationFactory>> factoriesByType = new HashMap<>();

  public void addImplementationFactory(ImplementationFactory factory) {
    log.log("Adding implementation factory: %s", factory);
    // The factory must be an ImplementationRegistry, since its featureClasses decide which lists
    // it joins; adding the same factory twice puts it in each list twice.
    for (Class discoveryClass : ((ImplementationRegistry) factory).featureClasses) {
      List<ImplementationFactory> factories = this.factoriesByType.get(discoveryClass);
      if (factories == null) {
        factories = new ArrayList<>();
        this.factoriesByType.put(discoveryClass, factories);
      }

      factories.add(factory);
    }

    // The owner link back to this manager is set after the factory is listed under all its
    // classes.
    factory.owner = this;
  }

  public void updateIdentifier(Device device, DeviceIdentifier identifier) {
    Device existing = this.devicesByIdentifier.get(identifier);
    if (existing == null) {
      log.log("Ignoring updated identifier call for unknown device: %s", device, identifier);
    } else if (existing == device) {
      // Removing first matters because HashMap.put on an equal key keeps the old key object, so
      // without it the map would stay keyed by the previous identifier instance.
      this.devicesByIdentifier.remove(identifier);
      this.devicesByIdentifier.put(identifier, device);
      log.log("Updated identifier for device: %s to: %s", device, identifier);
    } else {
      log.warn("Updated identifier ignored as would replace a device instance! (%s -> %s)", existing, device);
    }
  }

  public Device getDevice(DeviceIdentifier identifier) {
    return this.devicesByIdentifier.get(identifier);
  }

  public Device[] getDevices() {
    Device[] devices = new Device[this.devicesByIdentifier.size()];
    return this.devicesByIdentifier.values().toArray(devices);
  }

  public void startDiscovery() {
    if (!this.discovering) {
      log.log("Starting discovery");
      this.discovering = true;
      for (Discoverer discoverer : this.discoverers) {
        discoverer.start();
      }

      // Listeners are notified from a copy, so a callback that adds or removes a listener does not
      // disturb this loop.
      Iterator<DeviceManager.DeviceManagerListener> iterator = (new ArrayList<>(this.listeners)).iterator();

      while (iterator.hasNext()) {
        DeviceManager.DeviceManagerListener listener = iterator.next();
        listener.onDiscoveryStarted(this);
      }
    }

  }

  public void stopDiscovery() {
    if (this.discovering) {
      this.log.log("Stopping discovery");
      this.discovering = false;
      for (Discoverer discoverer : this.discoverers) {
        discoverer.stop();
      }

      Iterator<DeviceManager.DeviceManagerListener> iterator = (new ArrayList<>(this.listeners)).iterator();

      while (iterator.hasNext()) {
        DeviceManager.DeviceManagerListener listener = iterator.next();
        listener.onDiscoveryStopped(this);
      }
    }

  }

  @Override
  public String toString() {
    // A factory is listed once per class it declares, so duplicates are dropped before counting;
    // one factory under two classes counts as 1.
    ArrayList<ImplementationFactory> uniqueFactories = new ArrayList<>();
    Iterator<List<ImplementationFactory>> listIterator = this.factoriesByType.values().iterator();

    while (listIterator.hasNext()) {
      for (ImplementationFactory factory : listIterator.next()) {
        if (!uniqueFactories.contains(factory)) {
          uniqueFactories.add(factory);
        }
      }
    }

    return String.format(Locale.getDefault(), "DeviceManager with %d discoverers (%s) and %d implementation factories (%s)", Integer.valueOf(this.discoverers.size()), this.discoverers, Integer.valueOf(uniqueFactories.size()), uniqueFactories);
  }

  public interface DeviceManagerListener {

    default void onDiscoveryStarted(DeviceManager manager) {}

    default void onDeviceMade(DeviceManager manager, Device device) {}

    default void onDiscovererAdded(DeviceManager manager, Discoverer discoverer) {}

    default void onDiscovererStateChanged(DeviceManager manager, Discoverer discoverer) {}

    default void onDeviceUpdated(DeviceManager manager, Device device) {}

    default void onDiscoveryStopped(DeviceManager manager) {}

    default void onDeviceLost(DeviceManager manager, Device device) {}
  }
}
