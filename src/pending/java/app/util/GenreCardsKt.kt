/*
 * Builds a column of category cards, each made of a colored icon tile with a title and a subtitle.
 * Card colors come from palettes picked per theme through genreColors. Some subtitles are
 * formatted with live counts from HomeData and PlayedGames. One card appears only while
 * FeatureFlags.isEnabled() is true, and another card's icon depends on the ordinal of
 * FeatureFlags.mode. The copy helpers return a shared empty, a singleton or an unmodifiable copy,
 * chosen by size.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.games.PlayedGames
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.ui.compose2.CardInsets
import app.ui.compose2.isDarkTheme
import app.util.FeatureFlags
import colorspace.HomeData
import colorspace.Palette
import colorspace.PaletteColors
import cz.bramenex.prilazo.R
import java.util.Collections

/**
 * Row with a tinted icon on a colored background, followed by a title and a subtitle.
 */
@Composable
fun GenreCard(
    title: String,
    subtitle: String,
    iconRes: Int,
    iconColor: Color,
    backgroundColor: Color,
) {
    // The icon tile and the text column are centered vertically. The icon has no content
    // description, so accessibility services read only the title and subtitle.
    Row(
        modifier = Modifier
            .padding(AppDimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shadow comes before the background so both use the CardInsets shape. The padding
        // after them sits between the tile edge and the 32 dp icon.
        Box(
            modifier = Modifier
                .shadow(1.dp, CardInsets.PADDING_ALL)
                .background(backgroundColor, CardInsets.PADDING_ALL)
                .padding(AppDimens.medium)
                .align(Alignment.CenterVertically)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = iconColor
            )
        }
        Spacer(modifier = Modifier.width(AppDimens.small))
        Column {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.current.titleMedium.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(AppDimens.tiny))
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                style = AppTypography.current.bodySmall,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun GenreCards(modifier: Modifier = Modifier) {
    // Cards are spaced by AppDimens.small on top of each card's own medium padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.small)
    ) {
        // Top Picks
        GenreCard(
            title = stringResource(R.string.home_top_pics),
            subtitle = stringResource(R.string.home_top_pics_name),
            iconRes = R.drawable.top_picks,
            iconColor = genreColors(Palette.RED_BLUE).foreground,
            backgroundColor = genreColors(Palette.RED_BLUE).background,
        )

        // In dark theme the icon uses the palette's accent foreground. In light theme it is plain
        // white on the accent background.
        if (FeatureFlags.isEnabled()) {
            // Upcoming
            GenreCard(
                title = stringResource(R.string.home_upcoming),
                subtitle = stringResource(R.string.home_upcoming_name),
                iconRes = R.drawable.upcoming,
                iconColor = if (isDarkTheme()) genreColors(Palette.PURPLE_ORANGE).accentForeground
                else Color.White,
                backgroundColor = genreColors(Palette.PURPLE_ORANGE).accentBackground,
            )
        }

        GenreCard(
            title = stringResource(R.string.home_recent),
            subtitle = stringResource(R.string.home_recent_subtitle),
            iconRes = R.drawable.recently,
            iconColor = genreColors(Palette.RED_BLUE).accentForeground,
            backgroundColor = genreColors(Palette.RED_BLUE).accentBackground,
        )

        // Favorites
        GenreCard(
            title = stringResource(R.string.home_favorites),
            subtitle = stringResource(R.string.home_favorites_name, HomeData.items.size),
            iconRes = R.drawable.favorite_off,
            iconColor = genreColors(Palette.PINK_GREEN).accentForeground,
            backgroundColor = genreColors(Palette.PINK_GREEN).accentBackground,
        )

        // Ordinal 0 picks the played icon and 1 picks the tag icon. Any other ordinal throws
        // NoWhenBranchMatchedException during composition.
        val playedIcon = when (FeatureFlags.mode.ordinal) {
            0 -> R.drawable.played
            1 -> R.drawable.tag
            else -> throw NoWhenBranchMatchedException()
        }
        // Recently played
        GenreCard(
            title = stringResource(R.string.home_played),
            subtitle = stringResource(R.string.home_played_name, PlayedGames.instance.count()),
            iconRes = playedIcon,
            iconColor = genreColors(Palette.PURPLE_ORANGE).foreground,
            backgroundColor = genreColors(Palette.PURPLE_ORANGE).background,
        )

        // On Sale
        GenreCard(
            title = stringResource(R.string.home_on_sale),
            subtitle = stringResource(R.string.game_on_sale_location),
            iconRes = R.drawable.on_sale,
            iconColor = genreColors(Palette.LITE_SALMON).foreground,
            backgroundColor = genreColors(Palette.LITE_SALMON).background,
        )
    }
}

/** Shorthand for the per-theme palette pair. */
@Composable
fun genreColors(palette: Palette): PaletteColors =
    if (isDarkTheme()) palette.dark() else palette.light()

/** Read-only copy of the list, using the shared empty and singleton forms where possible. */
fun <T> toReadOnlyList(list: ArrayList<T>): List<T> {
    // Size 0 returns the shared empty list, and size 1 returns a singleton of the only element.
    // Larger lists are copied into a new ArrayList before wrapping, so later changes to the
    // argument do not show through.
    return when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}

/** Read-only copy of the map, using the shared empty and singleton forms where possible. */
fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
    // Maps follow the same rule by size. The LinkedHashMap copy keeps the source's iteration
    // order, and the unmodifiable view of that copy preserves it.
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            // With exactly one entry, its key and value are copied out into a singleton map, so
            // the source map is not referenced afterwards.
            val entry = map.entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}
