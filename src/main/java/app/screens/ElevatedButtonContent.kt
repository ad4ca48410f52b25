/*
 * Lays out one button row: a 64dp round-shadowed bitmap icon, a spacer, a title and a trailing
 * status icon that fades in and out. The title can carry an extra postponed label. The status icon
 * is delegated to AnimatedIconContent, which receives the same loading and highlighted flags.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalAppTypography
import cz.bramenex.prilazo.R

class ElevatedButtonContent(
  private val icon : ImageBitmap,
  private val item  :ButtonItem,
  private val highlighted: Boolean,
  private val loading: Boolean,
  private val isPostpone: Boolean
) {
  @Composable
  operator fun invoke() {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // Color.Unspecified applies no tint, so the bitmap keeps its own colors. The shadow clips to
      // a circle, which rounds the square 64dp image.
      Icon(
        bitmap = icon,
        contentDescription = null,
        modifier = Modifier.size(64.dp).shadow(1.dp, CircleShape, clip = true),
        tint = Color.Unspecified,
      )

      Spacer(modifier = Modifier.width(AppDimens.itemSpacing))

      val buttonText = stringResource(item.text)
      // A postponed item shows the label after the button text with one space between them.
      val text = if (isPostpone) {
        "$buttonText ${stringResource(R.string.label_postponed)}"
      } else {
        buttonText
      }
      // Weight 1f lets the text take all remaining width, which pushes the status icon to the end
      // of the row.
      Text(
        text = text,
        style = LocalAppTypography.current.titleMedium,
        modifier = Modifier.weight(1f),
      )

      // This condition is true exactly when AnimatedIconContent has something to draw, so the fade
      // never wraps an empty slot.
      AnimatedVisibility(
        visible = highlighted || loading,
        enter = fadeIn(),
        exit = fadeOut(),
      ) {
        AnimatedIconContent(loading, highlighted)()
      }
    }
  }
}
