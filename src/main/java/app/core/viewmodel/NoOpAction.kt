package app.core.viewmodel

/**
 * Action that does nothing; the two shared instances differ only by their variant.
 */
class NoOpAction(private val variant: Int) : () -> Unit {
    companion object {
        @JvmField
        val noOpAction = NoOpAction(0)
        @JvmField
        val noOpActionAlt = NoOpAction(1)
    }

    /**
     * Only variants 0 and 1 are accepted; any other variant throws when invoked.
     */
    override fun invoke() {
        when (variant) {
            0 -> Unit
            1 -> Unit
            else -> throw NullPointerException()
        }
    }
}
