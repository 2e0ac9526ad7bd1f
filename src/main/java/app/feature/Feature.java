package app.feature;

import app.device.DeviceIdentifier;
import common.callback.Listener;
import kit.device.core.observer.FeatureObserver;

import java.beans.PropertyChangeListener;

/**
 * A capability of a device (noise cancelling, battery, rename ...). Implementations are prepared before use and report
 * their changes to property change listeners and observers.
 */
public interface Feature {

    void addPropertyChangeListener(PropertyChangeListener listener);

    void addPropertyChangeListener(String name, PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(String name, PropertyChangeListener listener);

    void addObserver(FeatureObserver observer);

    void removeObserver(FeatureObserver observer);

    <T> void prepareFeature(Class<T> feature, Listener<? super T, ? super Class<T>> callback);

    boolean isFeatureReady(Class<?> featureClass);

    DeviceIdentifier getDeviceIdentifier();
}
