/*
 * Pairs each of the two noise cancel levels with an integer value.
 */
package app.anc.settings

enum class NoiseCancelLevel(val value: Int) {

	HIGH(1),

    LOW(0);

    companion object {}
}
