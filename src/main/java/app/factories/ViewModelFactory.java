/*
 * Wraps the injected map from view-model class to provider in a new MapViewModelFactory, reading
 * the map from providerMap again on every get() call.
 */
package app.factories;

import androidx.lifecycle.ViewModel;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider<MapViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap;

    public ViewModelFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
        this.providerMap = providerMap;
    }

    @Override
    public MapViewModelFactory get() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = this.providerMap.get();
        return new MapViewModelFactory(map);
    }
}
