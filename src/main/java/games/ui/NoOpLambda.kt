/*
 * Zero-argument function object whose invoke does nothing, offered as sixteen shared instances for
 * callers that need a non-null callback.
 */
package games.ui

/**
 * kind is stored per instance, but invoke never reads it, so all instances behave the same when
 * called.
 */
public class NoOpLambda(
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
    }

    public companion object {
        @JvmField public val INSTANCE_0: NoOpLambda = NoOpLambda(0)
        @JvmField public val INSTANCE_1: NoOpLambda = NoOpLambda(1)
        @JvmField public val INSTANCE_2: NoOpLambda = NoOpLambda(2)
        @JvmField public val INSTANCE_3: NoOpLambda = NoOpLambda(3)
        @JvmField public val INSTANCE_4: NoOpLambda = NoOpLambda(4)
        @JvmField public val INSTANCE_5: NoOpLambda = NoOpLambda(5)
        @JvmField public val INSTANCE_6: NoOpLambda = NoOpLambda(6)
        @JvmField public val INSTANCE_7: NoOpLambda = NoOpLambda(7)
        @JvmField public val INSTANCE_8: NoOpLambda = NoOpLambda(8)
        @JvmField public val INSTANCE_9: NoOpLambda = NoOpLambda(9)
        @JvmField public val INSTANCE_10: NoOpLambda = NoOpLambda(10)
        @JvmField public val INSTANCE_11: NoOpLambda = NoOpLambda(11)
        @JvmField public val INSTANCE_12: NoOpLambda = NoOpLambda(12)
        @JvmField public val INSTANCE_13: NoOpLambda = NoOpLambda(13)
        @JvmField public val INSTANCE_14: NoOpLambda = NoOpLambda(14)
        @JvmField public val INSTANCE_15: NoOpLambda = NoOpLambda(15)
    }
}
