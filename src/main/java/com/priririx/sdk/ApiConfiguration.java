/*
 * Holds the settings that CloudAPIClient and its service factory read: token storage, logging,
 * locale, user agent, timeout, an optional host override and extra OkHttp interceptors. The fields
 * are plain mutable values with defaults. The two interceptor lists are fixed instances that
 * callers fill through their getters.
 */
package com.priririx.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Settings of a {@link CloudAPIClient}. The cloud's host is api.audio-vendor.example unless {@link #setOverrideApiHost}
 * (or the system property com.priririx.sdk.apiHost) names another one, as host[:port].
 */
public class ApiConfiguration {

    private TokenStorage tokenStorage;
    /**
     * Logging is off by default. CloudAPIClient copies this level into Log when it is constructed.
     */
    private Level logLevel = Level.OFF;
    private String locale;
    private String userAgent;
    private boolean disableDeviceAutoRegistration;
    /**
     * The value comes from the system property when the configuration is created, and is null when
     * that property is unset.
     */
    private String overrideApiHost = System.getProperty("com.priririx.sdk.apiHost");
    /**
     * Defaults to 30 seconds, and only a getter is offered.
     */
    private int timeoutSeconds = 30;
    /**
     * CloudAPIClient hands this to Log along with the level.
     */
    private HttpLoggingInterceptor.Logger customLogger;
    /**
     * Both lists are final and returned as they are, so interceptors are added by changing the
     * list that the getter returns.
     */
    private final List<Interceptor> additionalApplicationInterceptors = new ArrayList<>();
    private final List<Interceptor> additionalNetworkInterceptors = new ArrayList<>();

    public TokenStorage getTokenStorage() { return tokenStorage; }

    public void setTokenStorage(TokenStorage tokenStorage) { this.tokenStorage = tokenStorage; }

    public Level getLogLevel() { return logLevel; }

    public void setLogLevel(Level logLevel) { this.logLevel = logLevel; }

    public String getLocale() { return locale; }

    public void setLocale(String locale) { this.locale = locale; }

    public String getUserAgent() { return userAgent; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public void setDisableDeviceAutoRegistration(boolean disable) { this.disableDeviceAutoRegistration = disable; }

    public String getOverrideApiHost() { return overrideApiHost; }

    public void setOverrideApiHost(String overrideApiHost) { this.overrideApiHost = overrideApiHost; }

    public int getTimeoutSeconds() { return timeoutSeconds; }

    public HttpLoggingInterceptor.Logger getCustomLogger() { return customLogger; }

    public List<Interceptor> getAdditionalApplicationInterceptors() { return additionalApplicationInterceptors; }

    public List<Interceptor> getAdditionalNetworkInterceptors() { return additionalNetworkInterceptors; }
}
