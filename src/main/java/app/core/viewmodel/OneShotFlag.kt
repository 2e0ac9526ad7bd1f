package app.core.viewmodel

/**
 * take() yields true once and null afterwards; it never returns false.
 */
class OneShotFlag {
    private var consumed = false

    /**
     * Return true if it hasn't already been consumed, null otherwise
     */
    fun take(): Boolean? = if(consumed) null else {
        consumed = true
        true
    }
}
