/*
 * Analytics event kinds, written to JSON by their constant names.
 */
package com.priririx.sdk.model.analytics

enum class EventType {
    navigationevent,
    headphoneconfigevent,
    authevent
}
