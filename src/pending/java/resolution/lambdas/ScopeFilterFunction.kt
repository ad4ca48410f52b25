package resolution.lambdas

import kotlin.jvm.internal.Lambda

/**
 * Looks up [fqName] in the given scope, either from the built-ins (case 0) or when collecting
 * super members (any other case).
 */
class ScopeFilterFunction(val fqName: pe.f_2, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Only 0 reads from the built-ins; every other index does a super-member lookup.
     */
    override fun invoke(scope: Any?): Any? = when (caseIndex) {

        0 -> (scope as ze.n_2).e(fqName, Zd.b_2.FROM_BUILTINS)

        else -> (scope as ze.n_2).b(fqName, Zd.b_2.WHEN_GET_SUPER_MEMBERS)
    }
}
