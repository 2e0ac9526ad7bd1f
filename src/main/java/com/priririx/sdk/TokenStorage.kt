package com.priririx.sdk

/**
 * Where the SDK keeps its tokens between runs (the app hands it its settings store).
 */
interface TokenStorage {
    /**
     * Returns null when nothing is stored under key.
     */
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun removeString(key: String)
}
