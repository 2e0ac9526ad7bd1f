package com.priririx.headphones.core;

/**
 * The build constants that the Android build generates for the core module; this Maven build has one kind of
 * build, a release one.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
