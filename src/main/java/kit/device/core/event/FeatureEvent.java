package kit.device.core.event;

/**
 * A change of a feature's value, passed to its observers.
 */
public class FeatureEvent {

    public final String affectedFeature;
    public final Object value;
    public final int flags;

    /**
     * All fields are final; observers receive the value as an Object and must cast it.
     */
    public FeatureEvent(String affectedFeature, Object value, int flags) {
        this.affectedFeature = affectedFeature;
        this.value = value;
        this.flags = flags;
    }
}
