/*
 * Spacers as tall as the system bars' top and bottom insets, placed at a screen's edges so content
 * clears the status and navigation bars.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TopInsetsSpacer() {
  Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
}

@Composable
fun BottomInsetsSpacer() {
  Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}
