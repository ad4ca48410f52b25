/*
 * Runs a callback on each ON_RESUME of the current lifecycle owner, adding an observer while
 * composed and removing it when the effect is disposed.
 */
package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls onResume each time the screen's lifecycle resumes. */
@Composable
fun LifecycleEffects(onResume: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    // Holds the newest onResume, so a lambda changed on recomposition is called on the next resume
    // without registering the observer again.
    val currentOnResume by rememberUpdatedState(onResume)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) currentOnResume() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
