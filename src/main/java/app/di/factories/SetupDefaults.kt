/*
 * Exposes DEFAULT_STATE, an integer zero, through the interface's companion object.
 */
package app.di.factories

internal interface SetupDefaults {
    companion object {
        const val DEFAULT_STATE = 0
    }
}
