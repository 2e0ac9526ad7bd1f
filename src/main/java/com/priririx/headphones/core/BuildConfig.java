package com.priririx.headphones.core;

/**
 * The build constants that the Android build generates for the core module; this Maven build has one kind of
 * build, a release one.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    /** The app's key and secret for the cloud API (the vendor's own are not in the sources; the stand-in cloud takes any). */
    public static final String API_KEY = "app-key";
    public static final String API_SECRET = "app-secret";

    private BuildConfig() {
    }
}
