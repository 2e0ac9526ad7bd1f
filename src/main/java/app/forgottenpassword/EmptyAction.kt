/*
 * A no-op callback: invoking it does nothing.
 */
package app.forgottenpassword

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
