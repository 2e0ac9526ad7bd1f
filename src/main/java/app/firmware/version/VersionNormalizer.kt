package app.firmware.version

import app.device.image.DeviceImage

object VersionNormalizer {

    @JvmStatic
    fun normalizeVersion(model: String?, hostVersionCharacteristicValue: String): String {
        // Only the Px6 model is rewritten; other models get the value back unchanged.
        return if (model == DeviceImage.Px6Image.modelName) {
            // NUL padding is stripped before the format checks.
            val cleanVersion = hostVersionCharacteristicValue.replace("\u0000", "")
            // Example: "2.0.15" splits to [2, 0, 15], giving "1.15".
            if (cleanVersion.contains(".")) {
                // Dotted version: major is fixed to 1, the last non-empty part is appended
                val majorMinorRevision = cleanVersion.split("\\.".toRegex())
                    .dropLastWhile(String::isEmpty).toTypedArray()
                "1.${majorMinorRevision[majorMinorRevision.size - 1]}"
            } else if (cleanVersion.length == 16) {
                // First digit is the major version (0 is read as 1), followed by three digits of the raw value
                val hwVerInt = cleanVersion.substring(0, 1).toInt()
                "${if (hwVerInt == 0) 1 else hwVerInt}.${hostVersionCharacteristicValue.substring(1, 4)}"
            } else {
                // Px6 values of any other length are returned as received, NULs included. In the
                // 16-character branch a non-digit first character throws NumberFormatException;
                // "0123456789abcdef" gives "1.123".
                hostVersionCharacteristicValue
            }
        } else {
            hostVersionCharacteristicValue
        }
    }
}
