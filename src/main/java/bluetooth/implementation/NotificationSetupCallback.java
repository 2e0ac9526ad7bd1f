/*
 * Made by BluetoothFeature for each optional characteristic once a connection succeeds; it only
 * logs the outcome of enabling notifications, and readiness does not depend on it.
 */
package bluetooth.implementation;

import common.callback.ResultCallback;

import java.util.UUID;

/**
 * Logs the result of enabling notifications for an optional characteristic.
 */
public class NotificationSetupCallback extends ResultCallback<Integer> {
    public final BluetoothFeature owner;
    public final UUID characteristicUuid;

    public NotificationSetupCallback(BluetoothFeature owner, UUID characteristicUuid) {
        super();
        this.owner = owner;
        this.characteristicUuid = characteristicUuid;
    }

    @Override
    public void onResult(Integer result) {
        // The result is logged as given; no value is checked and nothing is retried.
        owner.log.info("Implementation notified of notifications setup result { mRepresentedFeature: %s, characteristic: %s, result: %s }", owner.featureClass.getSimpleName(), characteristicUuid, result);
    }
}
