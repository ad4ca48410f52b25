package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.ui.compose2.AppColors
import app.ui.compose2.AppColorsLocal
import cz.bramenex.prilazo.R

/** The top bar's navigation: an up arrow calling onBack. */
class BackNavigation(val onBack: () -> Unit)

/** Which colours a screen draws with. */
enum class PaletteStyle { Standard }

/** The colours of the given style: the theme's own for Standard. */
@Composable
fun rememberPalette(style: PaletteStyle): AppColors = AppColorsLocal.current

/** A screen with a titled top bar and an up arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(title: String, navigation: BackNavigation, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = navigation.onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.gallery_back))
                    }
                },
            )
        },
    ) { padding -> Box(Modifier.padding(padding)) { content() } }
}

/** Clears the focus of a focused field when the keyboard is closed. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    val focused = remember { booleanArrayOf(false) }
    val imeVisible = WindowInsets.isImeVisible
    val focusManager = LocalFocusManager.current
    LaunchedEffect(imeVisible) {
        if (!imeVisible && focused[0]) focusManager.clearFocus()
    }
    onFocusChanged { focused[0] = it.isFocused }
}
