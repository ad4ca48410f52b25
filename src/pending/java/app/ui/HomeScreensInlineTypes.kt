/*
 * Tells whether a Deal's type is an inline class type. A classifier that is itself inline counts
 * directly; a ClassDescriptorHolder classifier is unwrapped and checked again.
 */
package app.ui

import app.builtins.Builtins
import app.descriptors.ClassDescriptorHolder
import app.descriptors.KotlinClassifierClass
import app.inlining.InlineClasses
import app.names.ClassifierNames
import app.toolbar.unwrap
import app.types.Deal

/** HomeScreens' copy of a kotlin-reflect check (inline class types); kotlin-reflect's descriptors are not here. */
object HomeScreensInlineTypes {

    fun isInlineClassType(deal: Deal): Boolean {
        var result = false
        val classifierDescriptor = deal.typeConstructor().classifier()
        // The classifier must be inline and must not be Unit, which is excluded by its fully
        // qualified name.
        if (classifierDescriptor != null && InlineClasses.isInline(classifierDescriptor) &&
            ClassifierNames.fqName(classifierDescriptor as KotlinClassifierClass) != Builtins.unit
        ) {
            result = true
        } else {
            val otherDescriptor = deal.typeConstructor().classifier()
            val classifier = if (otherDescriptor is ClassDescriptorHolder) otherDescriptor else null
            // Otherwise, only a ClassDescriptorHolder classifier is unwrapped and checked
            // recursively. A null classifier or any other classifier gives false.
            if ((classifier != null) && isInlineClassType(classifier.unwrap())) {
                result = true
            }
        }
        return result
    }
}
