package app.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect

/** Lifecycle hooks a screen reads. */
object ScreenAccessor {
    /** Runs [onResume] each time the screen is resumed. */
    @Composable
    fun OnResumeEffect(onResume: () -> Unit) {
        LifecycleResumeEffect(onResume) { onResume(); onPauseOrDispose { } }
    }
}
