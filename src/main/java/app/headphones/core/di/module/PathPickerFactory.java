/*
 * Supplies the PathPicker as a new EmptyDeviceFinder on each get. It needs no dependencies, so the
 * one instance in InstanceHolder can be shared.
 */
package app.headphones.core.di.module;

import app.di.factories.EmptyDeviceFinder;
import app.softwareupdate.progress.PathPicker;

import javax.inject.Provider;

public final class PathPickerFactory implements Provider<PathPicker> {

    @Override // javax.inject.Provider
    public PathPicker get() {
        return new EmptyDeviceFinder();
    }

    public static final class InstanceHolder {
        public static final PathPickerFactory INSTANCE = new PathPickerFactory();
    }
}
