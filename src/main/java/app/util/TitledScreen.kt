/*
 * Provides a titled full-screen page with a back arrow. It also provides a back action that goes
 * through the activity's back dispatcher, so enabled back callbacks run as they would on a system
 * back press.
 */
package app.util

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A full-screen page with a title bar and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledScreen(titleResId: Int, onNavigateBack: () -> Unit, content: @Composable () -> Unit) {
    // The content box applies the scaffold's inner padding, so content starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(titleResId)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // With no content description, screen readers announce the back button
                        // without a label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) { content() }
    }
}

/** Goes back the way the system back button does. */
@Composable
fun rememberBackAction(): () -> Unit {
    // The dispatcher is read on each composition. When no owner is in scope it is null, and the
    // returned action then does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    return { dispatcher?.onBackPressed() }
}
