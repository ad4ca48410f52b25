package app.ui

import app.builtins.Builtins
import app.descriptors.ClassDescriptorHolder
import app.descriptors.KotlinClassifierClass
import app.inlining.InlineClasses
import app.names.ClassifierNames
import app.toolbar.unwrap
import app.types.Deal

<<<<<<<< HEAD:src/pending/java/app/ui/HomeScreensInlineClassType.kt
// Split off app/ui/HomeScreens.kt (built, the manual-connect screen): kotlin-reflect's check for
// an inline class type over its descriptor internals, which are not on the class path.
object HomeScreensInlineClassType {
========
/** HomeScreens' copy of a kotlin-reflect check (inline class types); kotlin-reflect's descriptors are not here. */
object HomeScreensInlineTypes {
>>>>>>>> main:src/pending/java/app/ui/HomeScreensInlineTypes.kt

    fun isInlineClassType(deal: Deal): Boolean {
        var result = false
        val classifierDescriptor = deal.typeConstructor().classifier()
        // The classifier counts only if it is inline and its fully qualified name is not Unit.
        if (classifierDescriptor != null && InlineClasses.isInline(classifierDescriptor) &&
            ClassifierNames.fqName(classifierDescriptor as KotlinClassifierClass) != Builtins.unit
        ) {
            result = true
        } else {
            // Otherwise the classifier is unwrapped and checked again. Recursion ends when the
            // classifier is not a ClassDescriptorHolder.
            val otherDescriptor = deal.typeConstructor().classifier()
            val classifier = if (otherDescriptor is ClassDescriptorHolder) otherDescriptor else null
            if ((classifier != null) && isInlineClassType(classifier.unwrap())) {
                result = true
            }
        }
        return result
    }
}
