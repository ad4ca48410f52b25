/*
 * Implements a single-argument function whose behaviour is picked by kind, with target holding the
 * object each branch casts and uses. Kinds 0 to 4 look up a built-in class, return a default type,
 * resume a continuation, report an override and store a flag; any other kind tests member
 * visibility. The no-arg constructor gives kind 4 with a null target, so until target is assigned,
 * calling it drops its argument and returns Unit.
 */
package builtins

import continuations.SuspendedContinuation
import descriptors.CallableMember
import descriptors.ClassDescriptor
import descriptors.Visibilities
import lookup.LookupSource
import modules.DescriptorTypeProvider
import modules.PackageView
import names.Name
import refinement.TypeRefiner
import resolution.OverrideCallback
import state.FlagHolder
import types.SimpleType

// Several unrelated single-argument callbacks share this class; [kind] selects which one runs.
class CallbackFunction : (Any?) -> Any? {
    val kind: Int
    var target: Any? = null

    constructor() {
        kind = 4
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val name = p1 as Name
            val module = (target as BuiltIns).getBuiltInsModule()
            val packageName = BuiltInNames.BUILT_INS_PACKAGE
            val scope = (module.getPackage(packageName) as PackageView).memberScope
            // A null scope is reported with code 11 before the NullPointerException.
            if (scope == null) {
                BuiltIns.reportNull(11)
                throw NullPointerException()
            }
            val classifier = scope.findClassifier(name, LookupSource.FROM_BUILTINS)
                ?: throw AssertionError("Built-in class " + packageName.child(name) + " is not found")
            if (classifier !is ClassDescriptor) {
                throw AssertionError("Must be a class descriptor " + name + ", but was " + classifier)
            }
            classifier
        }
        1 -> {
            // The argument is only cast, never used; the result is the provider's default type.
            p1 as TypeRefiner
            val provider = target as DescriptorTypeProvider
            provider.descriptor.defaultType.invoke() as SimpleType
        }
        2 -> {
            // Whatever Throwable arrives, the continuation resumes successfully with Unit.
            p1 as Throwable?
            (target as SuspendedContinuation).resumeWith(Result.success(Unit))
            Unit
        }
        3 -> {
            val descriptor = p1 as CallableMember?
            if (descriptor == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
            }
            (target as OverrideCallback).reporter.report(descriptor)
            Unit
        }
        4 -> {
            val value = p1 as Boolean
            val holder = target as FlagHolder?
            if (holder != null) {
                holder.value = value
            }
            Unit
        }
        else -> {
            val member = p1 as CallableMember
            val visible: Boolean
            // Private members are invisible without a lookup. Otherwise a member is visible when
            // findInvisibleMember returns null, and a null owner reports code 3 and throws.
            if (!Visibilities.isPrivate(member.visibility)) {
                val owner = target as ClassDescriptor?
                if (owner == null) {
                    Visibilities.reportNull(3)
                    throw NullPointerException()
                }
                visible = Visibilities.findInvisibleMember(Visibilities.DEFAULT_RECEIVER, member, owner) == null
            } else {
                visible = false
            }
            visible
        }
    }
}
