/*
 * Parses a dotted version string into integer segments so versions can be ordered.
 */
package app.reboot

class Version(input: String): Comparable<Version> {

    /**
     * A segment that is not a plain integer, such as "2b", becomes null.
     */
    val segments: List<Int?> = input.split('.').map(String::toIntOrNull)

    // Versions with non-numeric segments or a different number of segments compare as equal.
    override fun compareTo(other: Version): Int {
        if (segments.any { it == null } || other.segments.any { it == null }) {
            return 0
        }
        if (segments.size == other.segments.size) {
            segments.forEachIndexed { index, s ->
                val a = requireNotNull(s)
                val b = requireNotNull(other.segments[index])
                // The first segment that differs decides the order, compared as numbers: for 1.10
                // against 1.9, 10 is compared with 9, so 1.10 sorts higher.
                if (a != b) {
                    return a.compareTo(b)
                }
            }
        }
        return 0
    }
}
