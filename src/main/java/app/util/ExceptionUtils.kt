/*
 * Provides a suppressed-exception helper that also runs on old Android releases, and a reflective
 * unwrapper that swaps an object whose class carries PrimitiveHolder for the value of its first
 * primitive field.
 */
package app.util

import markers.PrimitiveHolder

fun addSuppressedCompat(
    e: Throwable,
    exception: Throwable
) {
    // Skips self-suppression, since a throwable cannot suppress itself.
    if (e !== exception) {
        val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
        // Below API 19 the suppressed exception is attached through reflection.
        if (sdkVersion != null && sdkVersion < 19) {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(e, exception)
        } else {
            e.addSuppressed(exception)
        }
    }
}

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun Any?.unwrapPrimitiveField(): Any? = this?.let {
    // A null receiver yields null and an unannotated object is returned unchanged; an annotated
    // class with no primitive field makes first throw NoSuchElementException.
    if (it::class.java.annotations.any { it is PrimitiveHolder }) {
        it.javaClass.declaredFields
            .first { it.type.isPrimitive }
            .let { field ->
                it.javaClass
                    .getDeclaredField(field.name)
                    .apply { isAccessible = true }
                    .get(it)
            }
    } else {
        it
    }
}
