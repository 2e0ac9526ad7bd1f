package bluetooth.implementation;

import common.callback.Listener;
import common.logging.Logger;
import common.logging.LoggerFactory;
import app.device.Device;
import kit.device.core.event.FeatureEvent;
import app.feature.Feature;
import kit.device.core.observer.FeatureObserver;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Base class for {@link Feature} implementations belonging to a {@link Device}.
 */

public abstract class BaseImplementation implements Feature {

    public final PropertyChangeSupport changeSupport;
    public final Map<Class<?>, List<Listener>> pendingCallbacks;
    public DeviceOwner owner;
    public Device device;
    public Logger log;
    public final Map<Class<?>, Integer> priorities;
    public Set<FeatureObserver> observers;

    public BaseImplementation() {
        changeSupport = new PropertyChangeSupport(this);
        priorities = new HashMap<>();
        pendingCallbacks = new HashMap<>();
        observers = new HashSet<>();
        this.log = LoggerFactory.getLogger(this.getClass());
    }

    @Override
    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(name, listener);
    }

    public void notifyObservers(String affectedFeature, Object value, int flags) {
        // Iterate over a copy so an observer can add or remove observers from inside onEvent
        // without a ConcurrentModificationException. Each observer gets its own FeatureEvent.
        for (FeatureObserver observer : new HashSet<>(observers)) {
            observer.onEvent(new FeatureEvent(affectedFeature, value, flags));
        }
    }

    @Override
    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(name, listener);
    }

    /**
     * Tells the owning {@link Device}, if any, to expect the loss of its features.
     */
    public void raiseExpectLossOfFeatures() {
        log.info("Raising expect loss of features for %s", this);
        if (owner != null) {
            // This cast assumes every owner is a Device, which is what ImplementationFactory
            // assigns. Any other DeviceOwner would throw ClassCastException here.
            Device ownerDevice = (Device) owner;
            ownerDevice.log.info("Device set expect loss of features");
            // ImplementationFactory.removeImplementation keeps the device alive while this flag is
            // set, even with no implementations left. addImplementations clears it again for each
            // implementation added.
            ownerDevice.retainChanged = true;
        }
    }

    /**
     * Calls and clears the listeners waiting for the given feature, then fires an "isReady" change.
     *
     * @param <T>
     *         The generic type of the given class.
     * @param featureClass
     *         The feature which has been raised.
     */
    public <T> void raiseFeatureReady(Class<T> featureClass) {
        log.info("Raising feature %s ready for %s", featureClass, this);
        List<Listener> featureReadyListeners = pendingCallbacks.get(featureClass);

        if (featureReadyListeners != null) {
            for (Listener listener : featureReadyListeners) {
                if (listener != null) {
                    // A listener gets null when this object does not implement the requested
                    // class. Null listener entries are skipped.
                    listener.onFeatureReady(featureClass.isInstance(this) ? this : null, featureClass);
                }
            }
            // The entry is dropped after the loop, so each registered listener is called at most
            // once. A later prepareFeature starts a new list.
            pendingCallbacks.remove(featureClass);
        }
        // Old and new values differ, so PropertyChangeSupport delivers this every time, even if
        // the feature was already ready.
        changeSupport.firePropertyChange("isReady", false, true);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void addObserver(FeatureObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public void removeObserver(FeatureObserver observer) {
        this.observers.remove(observer);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%s with identifier: %s", this.getClass().getSimpleName(), getDeviceIdentifier());
    }

    @Override
    public <T> void prepareFeature(Class<T> feature, Listener<? super T, ? super Class<T>> callback) {

        // store the callback for the given feature and call requestPrepare

        if (isFeatureReady(feature)) {
            // already ready: call back right away
            if (callback != null) {
                // The unchecked cast only happens after isInstance succeeds; otherwise the
                // callback receives null.
                callback.onFeatureReady(feature.isInstance(this) ? (T) this : null, feature);
            }
        } else {
            // put the listener in the list, and request preparation
            if (callback != null) {
                // Listeners are keyed by the requested class, and the list is created on first
                // registration.
                List<Listener> listeners = pendingCallbacks.get(feature);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    pendingCallbacks.put(feature, listeners);
                }
                listeners.add(callback);
            }
            // This runs even with a null callback and while an earlier request is pending, so
            // subclasses must tolerate repeated calls.
            requestPrepare(feature);
        }

    }

    /**
     * Requests any preparation needed before the given feature is ready.
     * <p/>
     * This may be called again while an earlier request is still pending.
     */
    public abstract void requestPrepare(Class<?> featureClass);

    public interface DeviceOwner {
        void setRetain(BaseImplementation implementation, boolean retain);

        void resetIdentifier();
    }
}
