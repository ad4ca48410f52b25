package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import news.NewsViewModel

/** Runs the view model's effects while the screen is shown: the NEWS shortcut refreshes the news. */
@Composable
fun ViewModelEffect(vm: NewsViewModel) {
    LaunchedEffect(vm) { vm.refreshOnShortcut() }
}
