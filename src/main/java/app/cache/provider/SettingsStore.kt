/*
 * Lets the app's settings store serve wherever the SDK expects token storage.
 */
package app.cache.provider

import com.priririx.sdk.TokenStorage

interface SettingsStore : TokenStorage
