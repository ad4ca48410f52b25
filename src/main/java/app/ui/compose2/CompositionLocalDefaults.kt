package app.ui.compose2

/**
 * Default value factories for CompositionLocals. Most of them throw when the local is read
 * without a provided value; the others return a fallback value.
 * @param T The type of the value provided by the CompositionLocal.
 */
class CompositionLocalDefaults<T> (
    private val block: () -> T?
) {
    companion object {
        val LocalColorScheme = CompositionLocalDefaults {
            error("CompositionLocal LocalColorScheme not present")
        }

        val LocalDrawables = CompositionLocalDefaults {
            error("CompositionLocal LocalDrawables not present")
        }

        val NoOpAction = CompositionLocalDefaults<() -> Unit> { {} }

        val LocalGameCard = CompositionLocalDefaults {
            error("CompositionLocal LocalGameCard not present")
        }

        val LocalVidePreviewLoader = CompositionLocalDefaults {
            error("CompositionLocal LocalVidePreviewLoader not present")
        }

        /**
         * DefaultTrue, DefaultEnabled and DefaultFalse never throw, so a missing provider yields
         * the fallback value.
         */
        val DefaultTrue = CompositionLocalDefaults { true }

        val DefaultEnabled = CompositionLocalDefaults { true }

        val DefaultFalse = CompositionLocalDefaults { false }

        val LocalShimmer = CompositionLocalDefaults {
            error("CompositionLocal LocalShimmer not present")
        }

        val LocalTypography = CompositionLocalDefaults {
            error("CompositionLocal LocalTypography not present")
        }

        val LocalDefaultFallback = CompositionLocalDefaults {
            error("CompositionLocal LocalVidePreviewLoader not present")
        }
    }

    /**
     * For the defaults built on error(), this throws IllegalStateException carrying the local's
     * message instead of returning a value.
     */
    operator fun invoke(): T? = block()
}
