/*
 * Single-method callback that receives one keyed value per event.
 */
package px.callbacks;

import px.model.KeyedValue;

public interface DiscoveryCallback {
    void onEvent(KeyedValue value);
}
