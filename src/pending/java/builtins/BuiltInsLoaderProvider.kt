/*
 * Returns the first BuiltInsLoader registered through ServiceLoader, searched with the interface's
 * own class loader; when none is registered, error() throws IllegalStateException.
 */
package builtins

import java.util.ServiceLoader

object BuiltInsLoaderProvider : () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        val loader = ServiceLoader.load(
            BuiltInsLoader::class.java,
            BuiltInsLoader::class.java.classLoader
        ).firstOrNull()

        return loader ?: error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
    }
}
