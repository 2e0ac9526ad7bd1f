package app.reboot.identifier

/**
 * Reads the identifier of a discovered container with the first of its strategies that finds one there.
 */
class IdentifierFinder<T>(val strategies: List<IdentifierResult<T>>) {

    /** The preferred strategy. */
    val strategy: IdentifierResult<T>
        get() = strategies.first()

    /** The strategy that identifies the container: the given one when it can, else the first other that can. */
    fun identify(strategy: IdentifierResult<T>, container: T): IdentifierResult<T>? =
        (listOf(strategy) + strategies).firstOrNull { it.isPresent(container) }

    /**
     * The preferred strategy is tried first, then the others in order. Null when none finds an
     * identifier.
     */
    fun findIdentifier(container: T): String? = identify(strategy, container)?.parse(container)
}
