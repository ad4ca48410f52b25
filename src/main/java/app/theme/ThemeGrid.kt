/*
 * ThemeGrid draws a fixed five-column grid. The header spans a whole row, and each palette is a
 * circle coloured with the dark or light variant's primary colour, chosen by LocalDarkTheme. A
 * palette is locked when its name appears in lockedThemes, which holds strings and not palettes. A
 * tap on a locked circle calls onLockedThemeClick, and any other tap passes the palette to
 * onSelectTheme.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.LocalDarkTheme

/** A colour theme, under the name the onboarding's theme page uses. */
typealias ComposeTheme = Palette

/**
 * Each theme as a circle of its primary colour under [header]; locked ones (by name) show a lock
 * and open [onLockedThemeClick], the current one a tick.
 */
@Composable
fun ThemeGrid(
    currentTheme: Palette?,
    lockedThemes: List<String>,
    themes: List<Palette>,
    contentPadding: PaddingValues,
    header: @Composable () -> Unit,
    onLockedThemeClick: () -> Unit,
    onSelectTheme: (Palette) -> Unit,
) {
    // Read from the app's LocalDarkTheme, not from the system setting, so the circles follow the
    // app's dark mode.
    val dark = LocalDarkTheme.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // maxLineSpan gives the header all five columns, so the first palette starts a new row.
        item(span = { GridItemSpan(maxLineSpan) }) { header() }
        items(themes) { palette ->
            val selected = palette == currentTheme
            // Matching is by name, so a palette whose name is missing from the list stays
            // selectable.
            val locked = palette.name in lockedThemes
            // The border takes the full 48dp and the 4dp padding insets the fill to a 40dp circle,
            // leaving a 1dp gap inside a 3dp ring. Because clickable comes after the padding, only
            // the inner circle takes taps.
            Box(
                Modifier.size(48.dp)
                    .border(if (selected) 3.dp else 0.dp, if (selected) MaterialTheme.colorScheme.onSurface else Color.Transparent, CircleShape)
                    .padding(4.dp)
                    .background((if (dark) palette.dark else palette.light).primary, CircleShape)
                    .clickable { if (locked) onLockedThemeClick() else onSelectTheme(palette) },
                contentAlignment = Alignment.Center,
            ) {
                // Lock comes first, so a palette that is both locked and current shows the lock.
                when {
                    locked -> Icon(Icons.Default.Lock, contentDescription = null, tint = Color.White)
                    selected -> Icon(Icons.Default.Check, contentDescription = null, tint = Color.White)
                }
            }
        }
    }
}
