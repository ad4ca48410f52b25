package app.player

/**
 * Any kind other than 1 casts target to () -> Unit and returns Unit.
 */
class UnitActionLambda(
    private val target: Any,
    private val kind: Int,
) : () -> Any {

    // Kind 1 hands the stored value back; every other kind runs it as an action.
    override fun invoke(): Any = when (kind) {
        1 -> target
        else -> (target as () -> Unit).invoke()
    }
}
