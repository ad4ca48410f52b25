package app.ui

import androidx.compose.runtime.Composable

/** Lifecycle hooks of a screen. */
object ScreenAccessor {
    /** Calls onResume each time the screen resumes. */
    @Composable
    fun OnResumeEffect(onResume: () -> Unit) = LifecycleEffects(onResume = onResume)
}
