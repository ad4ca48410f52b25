/*
 * Wraps a screen in a Material 3 Scaffold whose TopAppBar shows the title, the caller's actions
 * and, when showBack is true, a back arrow, and passes the scaffold's inner padding to the
 * content. LoadingBox takes that same padding and centres a spinner in the space left under the
 * bar.
 */
package app.news

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Top bar with the title, a back arrow on full-screen routes, and the content below it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsEventsScaffold(
    title: String,
    showBack: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // May be null when no dispatcher owner is provided; the arrow is still drawn then, but its
    // click does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (showBack) {
                        // Goes through the back dispatcher, so its registered callbacks handle the
                        // tap as they would a system back press.
                        IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = actions,
            )
        },
        content = content,
    )
}

/** A centred progress indicator while a list loads. */
@Composable
fun LoadingBox(padding: PaddingValues) {
    // Padding comes after fillMaxSize, so the spinner is centred in the area below the top bar,
    // not on the whole screen.
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
