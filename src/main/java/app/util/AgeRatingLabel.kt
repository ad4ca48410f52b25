/*
 * Renders a game's ESRB and PEGI badges side by side in one tappable row. AgeRatingSection decides
 * where taps go: in preview mode it passes no handler, so the row keeps its no-op default, and
 * otherwise it gets a SessionViewModel through Koin and sends taps to onAgeRatingClick.
 * AgeRatingRow takes each badge's drawable and spoken label from RatingResources and leaves out
 * any rating that is null. An abstract callback type that receives either a loaded typeface or a
 * status code sits alongside.
 */
package app.util

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.gamedetail.SessionViewModel
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalPreviewMode
import org.koin.androidx.compose.koinViewModel
import rating.AgeRatings

@Composable
fun AgeRatingSection(
    ageRating: AgeRatings,
    modifier: Modifier
) {
    // The preview flag is read before any view model lookup, so rendering in preview mode never
    // calls into Koin.
    val previewMode = LocalPreviewMode.current

    if (previewMode) {
        AgeRatingRow(
            ageRating = ageRating,
            modifier = modifier,
        )
    }
    else {
        val viewModel: SessionViewModel = koinViewModel()

        AgeRatingRow(
            ageRating = ageRating,
            modifier = modifier,
            onClick = viewModel::onAgeRatingClick,
        )
    }
}

/**
 * Row with the ESRB badge and the PEGI badge, each shown only when set. Tapping the row invokes [onClick].
 */
@Composable
fun AgeRatingRow(
    ageRating: AgeRatings,
    modifier: Modifier,
    onClick: () -> Unit = {},
) {
    // The remembered interaction source and the null indication make the whole row clickable with
    // no ripple or press highlight. The remember keeps one source across recompositions.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() },
        ),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.m),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each badge fills the row's height and scales its width to match. The height constraint
        // that comes from the caller's modifier therefore sets the badge size.
        ageRating.esrbRating?.let { esrb ->
            Image(
                painter = painterResource(RatingResources.getEsrbIconRes(esrb)),
                contentDescription = RatingResources.getEsrbLabel(esrb),
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
            )
        }

        ageRating.pegiRating?.let { pegi ->
            Image(
                painter = painterResource(RatingResources.getPegiIconRes(pegi)),
                contentDescription = RatingResources.getPegiLabel(pegi),
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

// Receives either a loaded typeface or a status code.
abstract class TypefaceCallback {
    abstract fun onStatus(status: Int)

    abstract fun onTypeface(typeface: Typeface, flag: Boolean)
}
