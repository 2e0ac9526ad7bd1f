package app.headphones.core.flows;

import app.factories.MapViewModelFactory;
import androidx.lifecycle.ViewModel;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Provider<MapViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
        this.providerMap = providerMap;
    }

    @Override
    public MapViewModelFactory get() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = this.providerMap.get();
        return new MapViewModelFactory(map);
    }
}
