package app.factories;

import i0.r.c0;

import java.util.Map;

import l0.a.a;

public final class ViewModelFactory implements a {
    public final a<Map<Class<? extends c0>, a<c0>>> providerMap;

    public ViewModelFactory(a<Map<Class<? extends c0>, a<c0>>> providerMap) {
        this.providerMap = providerMap;
    }

    @Override
    public Object get() {
        Map<Class<? extends c0>, a<c0>> map = this.providerMap.get();
        return new ViewModelProviderFactory(map);
    }
}
