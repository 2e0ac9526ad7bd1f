/*
 * Subclasses choose which discovery types they handle, while the shared methods attach created
 * implementations to, and detach them from, Device objects in DeviceManager.devicesByIdentifier.
 * addImplementations finds or creates the device from the first implementation's identifier. It
 * merges identifier properties, inserts each implementation into per-interface lists ordered by
 * priority, links it back to the device, then notifies manager listeners with onDeviceMade or
 * onDeviceUpdated. removeImplementation takes an implementation out of those lists. It then keeps
 * or drops the device depending on its retain flags and remaining listeners, reporting
 * onDeviceUpdated or onDeviceLost. Both methods do nothing until owner is set.
 */
package bluetooth.implementation;

import app.util.AppUtils;
import common.logging.Logger;
import common.logging.LoggerFactory;
import app.device.Device;
import app.device.DeviceIdentifier;
import app.device.DeviceManager;
import app.bluetooth.discovery.Discovery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class ImplementationFactory {

    /**
     * Must be a DeviceManager, as both methods cast it; while null, adding and removing are
     * skipped.
     */
    public ImplementationListenerHost owner;
    public Logger log;

    public ImplementationFactory() {
        this.log = LoggerFactory.getLogger(this.getClass());
    }

    public abstract void registerFeature(Discovery interfaceClass);

    public abstract List<Class<? extends Discovery>> getSupportedFeatures();

    public abstract boolean isFeatureSupported(Discovery feature);

    public abstract void unregisterFeature(Discovery feature);

    public void addImplementations(BaseImplementation[] implementations) {
        if (owner != null) {
            DeviceManager deviceManager = (DeviceManager) owner;

            // The first element decides which device the whole batch joins, so the array must hold
            // at least one element; if that element is null, nothing is added.
            if (implementations[0] == null) {
                deviceManager.log.error("implementations created but first element was null %s from factory %s", Arrays.toString(implementations), this);
                return;
            }

            DeviceIdentifier identifier = implementations[0].getDeviceIdentifier();
            Device device = deviceManager.devicesByIdentifier.get(identifier);
            boolean createdForNewDevice = device == null;

            if (createdForNewDevice) {
                // A new device is registered under its own identifier and gets the manager as its
                // listener.
                device = new Device(deviceManager);
                device.listener = deviceManager;
                deviceManager.devicesByIdentifier.put(device.identifier, device);
            }

            deviceManager.log.info("Adding %d implementations: %s", implementations.length, Arrays.toString(implementations));

            for (BaseImplementation newImplementation : implementations) {
                device.log.info("Adding implementation: %s", newImplementation);
                // Adding an implementation clears any expected loss set through
                // raiseExpectLossOfFeatures.
                device.retainChanged = false;
                DeviceIdentifier deviceIdentifier = newImplementation.getDeviceIdentifier();

                if (deviceIdentifier != null) {

                    Set<String> deviceKeys = device.identifier.properties.keySet();
                    Set<String> implementationKeys = deviceIdentifier.properties.keySet();

                    // Properties are merged only when the implementation brings a key the device
                    // lacks; putAll then also overwrites the values of shared keys, and the
                    // manager is told through updateIdentifier.
                    if (!deviceKeys.containsAll(implementationKeys)) {
                        device.identifier.properties.putAll(deviceIdentifier.properties);
                        Device.DeviceListener listener = device.listener;
                        if (listener != null) {
                            DeviceIdentifier identifier1 = device.identifier;
                            ((DeviceManager) listener).updateIdentifier(device, identifier1);
                        }
                    }
                }

                List<Class<?>> allInterfaces = AppUtils.getAllInterfaces(newImplementation.getClass());
                for (int o = 0; o < allInterfaces.size(); o++) {
                    Class<?> feature = allInterfaces.get(o);
                    // The implementation is listed under every interface its class implements, so
                    // it can be found by any feature type it provides.
                    List<BaseImplementation> listeners = device.getOrCreateListeners(feature, true);

                    // An implementation already in a list is not inserted twice.
                    if (!listeners.contains(newImplementation)) {
                        Integer myPriority = newImplementation.priorities.get(feature);
                        if (myPriority == null) {
                            // An implementation with no priority for this feature counts as 200.
                            myPriority = 200;
                        }
                        // keep the list ordered from highest to lowest priority
                        int index = 0;
                        // Finds the first entry whose priority is not higher. With [300, 200, 100]
                        // and a new 200, index passes 300 and stops at the existing 200, giving
                        // [300, new, 200, 100]; a newcomer goes ahead of equal priorities.
                        int listenerCount = listeners.size();
                        for (int i = 0; i < listenerCount; i++) {
                            Integer otherImplPriority = listeners.get(i).priorities.get(feature);
                            if (otherImplPriority == null) {
                                otherImplPriority = 200;
                            }
                            if (otherImplPriority <= myPriority) {
                                break;
                            }
                            ++index;
                        }

                        listeners.add(index, newImplementation);
                    }
                }

                // The device is the DeviceOwner that raiseExpectLossOfFeatures later marks.
                newImplementation.device = device;
                newImplementation.owner = device;
            }
            if (createdForNewDevice) {
                deviceManager.log.info("Created implementations were for new device: %s", device);
                // Listeners are iterated over a copy, so a callback may add or remove manager
                // listeners without disturbing the loop.
                for (DeviceManager.DeviceManagerListener listener : new ArrayList<>(deviceManager.listeners)) {
                    listener.onDeviceMade(deviceManager, device);
                }
            } else {
                deviceManager.log.info("Created implementations were for existing device: %s", device);
                // update associated interfaces
                for (DeviceManager.DeviceManagerListener listener : new ArrayList<>(deviceManager.listeners)) {
                    listener.onDeviceUpdated(deviceManager, device);
                }
            }
        }
    }

    public void removeImplementation(BaseImplementation implementation) {
        // deregister the implementation from the matching device object representation
        // call this when implementations are lost

        if (owner != null) {
            DeviceManager deviceManager = (DeviceManager) owner;
            deviceManager.log.info("Implementation lost: %s", implementation);
            DeviceIdentifier deviceIdentifier = implementation.getDeviceIdentifier();
            // An implementation whose identifier matches no known device is ignored.
            Device device = deviceManager.devicesByIdentifier.get(deviceIdentifier);
            if (device != null) {
                device.log.info("Removing implementation: %s", implementation);

                List<Class<?>> allInterfaces = AppUtils.getAllInterfaces(implementation.getClass());
                for (int o = 0; o < allInterfaces.size(); o++) {
                    Class<?> feature = allInterfaces.get(o);
                    List<BaseImplementation> listeners = device.getListeners(feature);
                    if (listeners != null) {
                        listeners.remove(implementation);
                    }
                }

                implementation.device = null;
                implementation.owner = null;

                // A retained device, or one expecting loss, survives; otherwise it survives only
                // while hasListeners reports implementations left.
                boolean expectingLossOfInterfaces = device.retain || device.retainChanged;

                boolean deviceStillExists = expectingLossOfInterfaces;
                if (!expectingLossOfInterfaces) {
                    deviceStillExists = device.hasListeners();
                } else {
                    device.log.info("Device is present because of retain or expected loss: (Retained: %b), (ExpectingLoss: %b)", device.retain, device.retainChanged);
                }

                if (deviceStillExists) {
                    deviceManager.log.info("Device still present after losing implementation: %s", device);
                    for (DeviceManager.DeviceManagerListener listener : new ArrayList<>(deviceManager.listeners)) {
                        listener.onDeviceUpdated(deviceManager, device);
                    }
                } else {
                    deviceManager.log.info("Device lost after losing implementation: %s", device);
                    // The device leaves the map before onDeviceLost is delivered.
                    deviceManager.devicesByIdentifier.remove(deviceIdentifier);

                    for (DeviceManager.DeviceManagerListener listener : new ArrayList<>(deviceManager.listeners)) {
                        listener.onDeviceLost(deviceManager, device);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%s supporting: %s", this.getClass().getSimpleName(), getSupportedFeatures());
    }

    public interface ImplementationListenerHost {

    }
}
