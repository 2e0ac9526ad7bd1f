package app.core.viewmodel

/**
 * Not synchronized. For a nullable T, a first take() of null looks the same as an already consumed
 * value.
 */
class OneShot<T>(private val value: T) {
    private var consumed = false

    /**
     * Return the value if it hasn't already been consumed, null otherwise
     */
    fun take(): T? = if(consumed) null else {
        consumed = true
        value
    }
}
