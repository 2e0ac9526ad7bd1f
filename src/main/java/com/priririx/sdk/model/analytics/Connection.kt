package com.priririx.sdk.model.analytics

/**
 * The phone's network connection when an event was recorded.
 */
enum class Connection {
    /**
     * The only value, written as "none".
     */
    none
}
