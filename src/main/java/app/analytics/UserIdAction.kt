package app.analytics

import common.StringValue
import kotlin.jvm.internal.Lambda

// Serves two lambdas; variant selects which result is produced.
class UserIdAction(val userId: String?, val variant: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (variant) {
        // Only 0 gives this text, where a null userId prints as "null".
        0 -> "setUserId: $userId"
        else -> StringValue(userId)
    }
}
