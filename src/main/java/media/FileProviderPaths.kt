package media

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File

/**
 * FileProvider's path strategy for an authority: a = authority, b = roots from the provider's
 * paths xml. FileProvider keeps both private, so they are read through reflection.
 */
class FileProviderPaths(val a: String, val b: Map<String, File>) {
    companion object {
        fun c(context: Context, authority: String): FileProviderPaths {
            val get = FileProvider::class.java.getDeclaredMethod(
                "getPathStrategy", Context::class.java, String::class.java, Int::class.javaPrimitiveType
            ).apply { isAccessible = true }
            val strategy = get.invoke(null, context, authority, 0)!!
            val roots = strategy.javaClass.getDeclaredField("mRoots").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            return FileProviderPaths(authority, roots.get(strategy) as Map<String, File>)
        }

        /** FileProvider's belongsToRoot: the path is the root itself or lies under it. */
        fun belongsToRoot(path: String, root: String): Boolean =
            path == root || path.startsWith(root.trimEnd('/') + "/")
    }
}
