/*
 * Provides two independent helpers: one obtains a ViewModel of a given class from a
 * ViewModelStore, and one formats a string by filling "%s" placeholders. createViewModel wraps the
 * class, scope and parameters in a DefinitionFunction factory and asks a ViewModelProvider for the
 * instance under a key built from the class name. lenientFormat first turns every argument into a
 * string, then fills the placeholders left to right, and appends any leftover arguments in
 * brackets.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import java.util.logging.Level
import java.util.logging.Logger
import app.viewmodel.DefinitionFunction
import app.viewmodel.ResolutionScope

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: ResolutionScope,
    parameters: (() -> Any?)?
): T {
    val factory: ViewModelProvider.Factory = DefinitionFunction(vmClass, scope, parameters)
    // Kotlin reflection gives local and anonymous classes no qualified name, so they cannot form a
    // key and are rejected here instead of at lookup.
    val className =
        vmClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

    // ViewModelProvider returns the instance already stored under a key, so repeated calls for the
    // same class on one store give back one shared ViewModel; the factory runs only when the key
    // is absent.
    val key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"

    return ViewModelProvider(viewModelStore, factory, extras)[key, vmClass] }
fun lenientFormat(template: String, vararg args: Any?): String {
    // replace every argument by its string form, tolerating failing toString() calls
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    // values is the same array object as args, so the strings written here are what the builder
    // appends below.
    for (index in values.indices) {
        val arg = values[index]
        values[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // This builds the identity form of the object from its class name and hex identity
                // hash, without calling its failing toString().
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    // The loop stops when either the arguments or the placeholders run out, whichever comes first;
    // i counts the arguments used so far.
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    // Whatever follows the last filled placeholder, including any unfilled "%s", is copied
    // unchanged.
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        // Extra arguments are appended in brackets, for example lenientFormat("a%sb", 1, 2) gives
        // "a1b [2]".
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
