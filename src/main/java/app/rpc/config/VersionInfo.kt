package app.rpc.config

/** A true-wireless product's version string "<marketing>(major.minor.patch.build)" and its parts. */
data class VersionInfo(
    val version: String,
    val marketingVersion: String,
    val major: String,
    val minor: String,
    val patch: String,
    val build: String
)
