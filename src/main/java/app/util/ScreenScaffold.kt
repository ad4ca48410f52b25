/*
 * Provides a Material 3 scaffold whose top bar carries a title, a back arrow and the caller's
 * actions. It also provides a message block with an optional retry button.
 */
package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.R

/** A screen with a top bar: [title], a back button calling [onBack], and [actions]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Scaffold hands its inner padding to content, which must apply it or draw under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back arrow is labelled for accessibility with the detail_back
                        // string, and it mirrors in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.detail_back))
                    }
                },
                actions = actions,
            )
        },
        content = content,
    )
}

/** A failure [message], with a retry button when [onRetry] is given. */
@Composable
fun ErrorState(message: String, onRetry: (() -> Unit)?, modifier: Modifier) {
    // The caller's modifier comes first, so its size or placement applies outside the AppDimens.l
    // padding.
    Column(modifier.padding(AppDimens.l)) {
        Text(message)
        // A null onRetry leaves only the message, for failures that cannot be retried.
        if (onRetry != null) {
            TextButton(onClick = onRetry) { Text(stringResource(R.string.detail_retry)) }
        }
    }
}
