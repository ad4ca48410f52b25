/*
 * Shows at most one trailing status icon: the sync icon while loading, or the hot icon when
 * highlighted. Highlighting wins, so loading=true with highlighted=true shows only the hot icon.
 * When both flags are false, nothing is drawn.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.compose2.AppDimens
import app.ui.compose2.iconPadding
import cz.bramenex.prilazo.R

class AnimatedIconContent(
  private val loading: Boolean,
  private val highlighted: Boolean,
) {
  @Composable
  operator fun invoke() {
    if (loading && !highlighted) {
      Icon(
        painter = painterResource(R.drawable.ic_sync),
        contentDescription = null,
        modifier = Modifier.padding(AppDimens.iconPadding),
      )
    }
    if (highlighted) {
      Icon(
        painter = painterResource(R.drawable.ic_hot),
        contentDescription = null,
        modifier = Modifier.padding(AppDimens.iconPadding),
      )
    }
  }
}
