/*
 * Wraps ActionElevatedButton so it can be run as a composable object. The constructor arguments
 * are passed through unchanged, in the same order.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.ui.compose.ActionElevatedButton

class ElevatedButtonHost(
  private val item: ButtonItem,
  private val isEnabled: Boolean,
  private val isPostponed: Boolean,
  private val highlighted: Boolean,
  private val onButtonClick: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    ActionElevatedButton(
      item,
      isEnabled,
      isPostponed,
      highlighted,
      onButtonClick,
    )
  }
}
