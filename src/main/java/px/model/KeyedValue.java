/*
 * Pairs a string key with a value of any object type.
 */
package px.model;

public class KeyedValue {
    public String key;
    public Object value;

    public KeyedValue(String key, Object value, int foundValue) {
        this.key = key;
        this.value = value;
    }
}
