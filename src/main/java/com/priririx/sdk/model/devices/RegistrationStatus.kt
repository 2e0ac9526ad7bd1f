package com.priririx.sdk.model.devices

/**
 * Whether the signed-in user owns a device (HEAD /v1/user/devices/owner/{deviceid}).
 */
enum class RegistrationStatus {
    /**
     * There are three states, so a when over this enum must also handle Unknown.
     */
    Registered,
    Unregistered,
    Unknown
}
