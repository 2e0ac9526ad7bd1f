/*
 * Analytics action names, written to JSON by their constant names exactly as spelled.
 */
package com.priririx.sdk.model.analytics

enum class Action {
    register,
    signin,
    signout,
    email,
    inProductOobe
}
