/*
 * Keeps the discovery classes the factory supports, starting with Discovery itself, and a map from
 * string keys to arrays of implementations. It also holds the application context.
 */
package bluetooth.implementation;

import android.content.Context;

import app.bluetooth.discovery.Discovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ImplementationRegistry extends ImplementationFactory {

    public final List<Class<? extends Discovery>> featureClasses = new ArrayList<>();
    public final Map<String, BaseImplementation[]> implementationsByKey;
    public final Context context;

    public ImplementationRegistry(Context context) {
        super();
        this.featureClasses.add(Discovery.class);
        implementationsByKey = new HashMap<>();
        // The application context is kept rather than the given one, so a short-lived context such
        // as an Activity is not held.
        this.context = context.getApplicationContext();
    }


    @Override
    public List<Class<? extends Discovery>> getSupportedFeatures() {
        // Returns the live list, so changes by callers alter what the factory reports.
        return featureClasses;
    }


    public BaseImplementation[] getImplementationsForKey(String key) {
        return implementationsByKey.get(key);
    }

}
