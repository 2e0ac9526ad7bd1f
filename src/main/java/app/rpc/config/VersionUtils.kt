/*
 * Compares build versions shaped as digits, letters, digits, such as "3b7". isVersionOlder is true
 * only when the device version is strictly lower, comparing first the leading number, then the
 * letters ignoring case, then the trailing number. Equal versions, a null version or any string
 * that fails to match give false.
 */
package app.rpc.config

class VersionUtils {

    companion object {
        /**
         * Has the same three-part shape, but wrapped in parentheses and anchored at the end of a
         * string; nothing in this class uses it.
         */
        val bracketedVersionPattern by lazy {
            "\\(([0-9]+)([a-zA-Z]+)([0-9]+)\\)$".toRegex()
        }

        private val versionPattern by lazy {
            "^([0-9]+)([a-zA-Z]+)([0-9]+)$".toRegex()
        }

        fun isVersionOlder(deviceBuildVersion: String, version: String?): Boolean {
            version ?: return false
            val deviceVersionGroups = versionPattern.find(deviceBuildVersion)?.groupValues
            val inputVersionGroups = versionPattern.find(version)?.groupValues

            if (deviceVersionGroups != null && inputVersionGroups != null) {
                // A digit run too large for Int becomes null, and the method then returns false.
                val deviceMajor = deviceVersionGroups[1].toIntOrNull()
                val inputMajor = inputVersionGroups[1].toIntOrNull()

                if (deviceMajor != null && inputMajor != null) {
                    if (deviceMajor < inputMajor) {
                        return true
                    } else if (deviceMajor == inputMajor) {
                        val deviceCharStr = deviceVersionGroups[2].lowercase()
                        val inputCharStr = inputVersionGroups[2].lowercase()

                        // Letter parts compare lexicographically after lowercasing: "3b7" against
                        // "3c1" counts as older, but "3z1" against "3ab1" does not, because "z"
                        // sorts after "ab".
                        if (deviceCharStr < inputCharStr) {
                            return true
                        } else if (deviceCharStr == inputCharStr) {
                            val deviceMinor = deviceVersionGroups[3].toIntOrNull()
                            val inputMinor = inputVersionGroups[3].toIntOrNull()

                            if (deviceMinor != null && inputMinor != null) {
                                if (deviceMinor < inputMinor) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

}
