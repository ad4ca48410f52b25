/*
 * Maps each type-parameter constructor of from to the default projection of the same-position
 * parameter of to; zip drops parameters beyond the shorter list.
 */
package app.util

import descriptors.ClassDescriptor
import types.MappedTypeSubstitution

fun createSubstitution(from: ClassDescriptor, to: ClassDescriptor): MappedTypeSubstitution {
    // Both sizes are read but not compared.
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    val list = from.declaredTypeParameters.map { it.typeConstructor }
    val list2 = to.declaredTypeParameters.map { TypeProjections.toDefault(it.defaultType) }
    return MappedTypeSubstitution(list.zip(list2).toMap(), false)
}
