package common.callback;

/**
 * Called back with an implementation once the feature that it was asked for is ready.
 */
public abstract class Listener<T, C> {

    /**
     * implementation answers the request; feature is what was asked for, such as the feature's
     * class.
     */
    public abstract void onFeatureReady(T implementation, C feature);
}
