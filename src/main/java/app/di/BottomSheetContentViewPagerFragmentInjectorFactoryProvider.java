/*
 * Wraps one AppComponent so that its BottomSheetContentInjectorFactory can be supplied as a plain
 * Object, even though this class's own name mentions a ViewPager.
 */
package app.di;

import javax.inject.Provider;

/** Hands the dispatching injector the {@link AppComponent.BottomSheetContentInjectorFactory}. */
public final class BottomSheetContentViewPagerFragmentInjectorFactoryProvider implements Provider<Object> {
    private final AppComponent component;

    public BottomSheetContentViewPagerFragmentInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a new inner instance of the held component and passes null as its only
     * argument.
     */
    @Override
    public Object get() {
        return component.new BottomSheetContentInjectorFactory(null);
    }
}
