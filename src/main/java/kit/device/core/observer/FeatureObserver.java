/*
 * Callback interface that is handed FeatureEvent values through onEvent.
 */
package kit.device.core.observer;

import kit.device.core.event.FeatureEvent;

public interface FeatureObserver {

    void onEvent(FeatureEvent event);
}
