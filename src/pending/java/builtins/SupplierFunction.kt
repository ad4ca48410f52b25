package builtins

class SupplierFunction(
    val owner: SupplierOwner,
    val kind: Int
) : () -> Any? {

    // Both variants resolve one of the owner's names inside the built-ins package.
    override fun invoke(): Any? {
        // Kind 0 uses owner.target. Any other kind uses owner.kind.
        return when (kind) {
            0 -> BuiltInNames.BUILT_INS_PACKAGE.child(owner.target)
            else -> BuiltInNames.BUILT_INS_PACKAGE.child(owner.kind)
        }
    }
}
