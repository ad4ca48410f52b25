/*
 * Builds the deals filter screen with Jetpack Compose, and separately encodes sorted okio
 * byte-string keys into a trie of 32-bit ints. FilterScreen gets a FilterViewModel from Koin for
 * the given DealsCategory, collects its state, and passes that state and the view model's handlers
 * to FilterContent. FilterContent adds a reset toolbar action and hands layout to FilterBody. The
 * other composables are shared pieces: colored chips, a wrapping chip row, a switch row, a section
 * title and a 0..1 slider that reports its position through a callback. writeTrie does not touch
 * the UI: it recursively writes nodes into a Buffer, places child nodes after their parent, and
 * links to them by negative absolute indexes.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Switch
import app.filter.DealsCategory
import androidx.compose.ui.res.stringResource
import app.news.NewsEventsScaffold
import app.util.ToolbarActionButton
import app.games3.GenreInfo
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.toolbar.ToolbarAction
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.GameGenre
import cz.bramenex.prilazo.feature.games.model.GameMode
import games.FilterViewModel
import games.GamesState
import okio.Buffer
import okio.ByteString
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun FilterScreen(dealsCategory: DealsCategory) {

    // The Koin parameter hands dealsCategory to the view model when it is created.
    val viewModel: FilterViewModel = koinViewModel(parameters = { parametersOf(dealsCategory) })

    CollectViewModelEvents(viewModel)

    // collectAsState recomposes the screen whenever a new GamesState is emitted.
    val state by viewModel.state.collectAsState()

    // Handlers are passed by position in FilterContent's parameter order, and several share the
    // type () -> Unit, so reordering either list silently swaps callbacks without a compile error.
    FilterContent(
        state,
        viewModel::onGoBack,
        viewModel::onGameModeClick,
        viewModel::onGenreClick,
        viewModel::onRareDealsChanged,
        viewModel::onDemoAvailableChanged,
        viewModel::onMinOpenCriticScoreChange,
        viewModel::onResetFilter,
        viewModel::onOpenSubscription
    )
}

@Composable
fun FilterContent(
    state: GamesState,
    onBack: () -> Unit,
    onGameModeClick: (GameMode) -> Unit,
    onGenreClick: (GameGenre) -> Unit,
    onRareDealsChanged: () -> Unit,
    onDemoAvailableChanged: () -> Unit,
    onMinScoreChange: (Int) -> Unit,
    onResetFilter: () -> Unit,
    onOpenSubscription: () -> Unit,
) {

    // The list is rebuilt on each recomposition, so the reset action appears or disappears as soon
    // as hasCustomFilter changes.
    val actions = mutableListOf<ToolbarAction>()

    if (state.hasCustomFilter) {
        actions.add(
            ToolbarAction(
                R.drawable.ic_toolbar_clear,
                onResetFilter
            )
        )
    }

    // The content padding supplied by the scaffold is forwarded unchanged to FilterBody.
    NewsEventsScaffold(
        title = stringResource(R.string.deals_filter),
        actions = { actions.toList().forEach { ToolbarActionButton(it) } }
    ) { padding ->
        FilterBody(
            padding,
            state,
            onOpenSubscription,
            onMinScoreChange,
            onRareDealsChanged,
            onDemoAvailableChanged,
            onGameModeClick,
            onGenreClick
        )
    }

}

@Composable
fun LabeledIconChip(
    label: String,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    enabled: Boolean,
    primaryColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    val appColors = AppColorsLocal.current

    // Unselected chips use the theme's surface colors; only selected chips take primaryColor for
    // container and border, and contentColor for label and icon.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = label
            )
        },
        enabled = enabled,
        leadingIcon = {
            Icon(
                painterResource(iconRes),
                contentDescription = null
            )
        },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = appColors.surface,
            labelColor = appColors.onSurface,
            iconColor = appColors.onSurface,
            selectedContainerColor = primaryColor,
            selectedLabelColor = contentColor,
            selectedLeadingIconColor = contentColor
        ),
        // Only a selected chip is elevated
        elevation = if (selected) FilterChipDefaults.filterChipElevation() else null,
        border = FilterChipDefaults.filterChipBorder(
            enabled = enabled,
            selected = selected,
            borderColor = appColors.border,
            selectedBorderColor = primaryColor
        )
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> ChipGroup(items: List<T>, content: @Composable (T) -> Unit) {
    // FlowRow wraps chips onto a new line when a row is full, spaced medium apart horizontally and
    // extraSmall vertically.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.medium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.extraSmall)
    ) {
        // content runs once per item in list order with no keys, so each chip is identified by its
        // position.
        items.forEach { content(it) }
    }
}

@Composable
fun TitledSwitchRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: () -> Unit
) {
    // The two padding modifiers add up: top is small plus large, and bottom is small plus small.
    Row(
        modifier = Modifier
            .padding(vertical = AppDimens.small)
            .padding(top = AppDimens.large, bottom = AppDimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width the switch leaves free, so long subtitles wrap
        // instead of pushing the switch aside.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = AppTypography.current.titleMedium
            )

            Spacer(modifier = Modifier.height(AppDimens.small))

            Text(
                text = subtitle,
                color = AppColorsLocal.current.onSurface.copy(alpha = 0.6f),
                style = AppTypography.current.bodySmall
            )
        }

        Spacer(modifier = Modifier.width(AppDimens.medium))

        // The Boolean from Switch is dropped and onCheckedChange acts as a toggle, so the caller
        // must flip its own state and pass it back in through checked.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange() },
            enabled = enabled
        )
    }
}

@Composable
fun FilterSectionTitle(title: String) {
    // Vertical padding stacks as in TitledSwitchRow: top is small plus medium, and bottom is small
    // plus small.
    Row(
        modifier = Modifier
            .padding(vertical = AppDimens.small)
            .padding(top = AppDimens.medium, bottom = AppDimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = AppTypography.current.titleMedium
        )
    }
}

@Composable
fun GameModeItem(
    mode: GameMode,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val label = stringResource(mode.gameModeName)
    val appColors = AppColorsLocal.current

    LabeledIconChip(
        label = label,
        iconRes = mode.icon,
        selected = selected,
        enabled = enabled,
        primaryColor = appColors.primary,
        contentColor = appColors.onPrimary,
        onClick = onClick
    )
}

@Composable
fun GenreItem(
    genre: GenreInfo,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Unlike GameModeItem, the label is the genre's apiName shown as it is, not a string resource,
    // and the chip uses the secondary palette.
    val label = genre.apiName
    val appColors = AppColorsLocal.current

    LabeledIconChip(
        label = label,
        iconRes = genre.iconRes,
        selected = selected,
        enabled = enabled,
        primaryColor = appColors.secondary,
        contentColor = appColors.onSecondary,
        onClick = onClick
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MinScoreSlider(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Passing 100 as steps makes the position snap to discrete values inside 0..1 instead of
    // moving continuously.
    val sliderState = remember {
        // The state is created once from the first value. Later changes to value are copied into it,
        // and its range is 0..1.
        SliderState(value, 100, null, 0f..1f)
    }

    // Keyed on value, this reruns only when the caller supplies a different value, which keeps the
    // remembered state in step with outside changes.
    LaunchedEffect(value) {
        sliderState.value = value
    }

    // Report every change of the slider position
    LaunchedEffect(sliderState.value) {
        // This effect also runs on first composition and after the copy above, so onValueChange
        // also receives the initial value and values the caller supplied itself.
        onValueChange(sliderState.value)
    }

    Row(
        modifier = Modifier
            .padding(vertical = AppDimens.small)
            .padding(bottom = AppDimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val label = stringResource(R.string.min_openCritic_score)
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = AppTypography.current.titleMedium
        )
        Spacer(modifier = Modifier.width(AppDimens.medium))
        // Shows the state as a whole percent: 0.756 becomes 75.6 and rounds to 76 %.
        Text(
            text = "${(sliderState.value * 100).roundToInt()} %",
            style = AppTypography.current.titleMedium
        )
    }
    // The thumb is drawn from the value parameter, while a drag only writes into sliderState; the
    // thumb moves once the caller feeds the reported value back in. Disabled sliders are also
    // faded to 40% alpha.
    Slider(
        value = value,
        onValueChange = { sliderState.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.4f),
        enabled = enabled,
        interactionSource = interactionSource,
        thumb = {
            SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
        },
        track = {
            SliderDefaults.Track(sliderState = it)
        }
    )
}

/**
 * Writes the keys in from until to, read from byte position depth, as one node followed by its
 * children; offset is the absolute int index where out's first byte will land. Keys must be
 * sorted, because bytes are grouped by comparing neighbours and first and last alone decide
 * whether all keys share a byte. values[i] belongs to keys[i]; -1 means no value, and child
 * pointers are negative.
 */
fun writeTrie(
    offset: Long,
    out: Buffer,
    depth: Int,
    keys: ArrayList<ByteString>,
    from: Int,
    to: Int,
    values: ArrayList<Int>
) {
    // An empty range is rejected, so each call encodes at least one key.
    require(from < to)

    /*All keys between from inclusive and to exclusive must be at least depth bytes long.*/

    for (index in from until to) {

        if (keys[index].size < depth) throw IllegalArgumentException("Failed requirement.")

    }

    var first = keys[from]
    val last = keys[to - 1]

    var start = from
    // -1 marks a node with no value of its own.
    var value = -1

    /*If the first key ends at this depth, its value belongs to this node*/

    if (depth == first.size) {
        // Encode the K/V pair
        value = values[start++]
        // Because the keys are sorted, a key that ends at depth sorts before every longer key with
        // that prefix, so only the first key can end here. first now names the next key, and its
        // byte is what gets compared with last.
        first = keys[start]
    }

    /*Several different bytes at this depth: write a select node listing them*/

    if (first[depth] != last[depth]) {
        // len starts at 1 for the first group; each change between neighbours adds one.
        var len = 1

        /*Count the distinct bytes at position depth*/

        for (i in start + 1 until to) {
            if (keys[i - 1][depth] != keys[i][depth]) {
                ++len
            }
        }

        // out.size / 4 counts the ints already in out, and adding offset gives the node's absolute
        // index; the two extra slots skip count and value. childInstructions then skips len byte
        // slots and len entry slots. With offset 0, empty out and len 2: bytes at 2 and 3, entries
        // at 4 and 5, children from 6.
        val childInstructionsOffset = out.size / 4L + offset + 1L + 1L// count + value
        val childInstructions = childInstructionsOffset +
                len + // chars
                len // pointers/values

        // A positive count marks a select node. Example: the single-byte keys [1] and [2] with
        // values 0 and 1 produce [2, -1, 1, 2, 0, 1].
        out.writeInt(len)

        out.writeInt(value)

        for (index in start until to) {
            val c = keys[index][depth]

            if (index == start || c != keys[index - 1][depth]) {
                // Masking with 255 stores the signed byte as 0..255.
                out.writeInt(c.toInt() and 255)
            }
        }

        // Children are collected apart from out so the entry slots stay next to each other; they
        // are appended after the entries.
        val childOff = Buffer()
        var s = start

        while (s < to) {
            val c = keys[s][depth]
            var e = s + 1
            // If no later key differs, the run of keys sharing byte c extends to the end of the
            // range.
            var ei = to

            while (e < to) {
                if (c != keys[e][depth]) {
                    ei = e
                    break
                }

                ++e
            }

            // A run of exactly one key that ends right after this byte needs no child node: its
            // value goes straight into the entry slot.
            if (s + 1 == ei && depth + 1 == keys[s].size) {
                // Encode the K/V pair
                val v2 = values[s]
                out.writeInt(v2)
            } else {
                // Link to the child Node
                out.writeInt(-1 * (childInstructions + childOff.size / 4L).toInt())
                writeTrie(childInstructions, childOff, depth + 1, keys, s, ei, values)
            }
            s = ei
        }

        // Appending here places the children exactly at childInstructions.
        out.writeAll(childOff)

    } else {

        /*All keys share the byte at this depth: write a scan node with the common prefix*/

        var len = 0

        // Since the keys are sorted, any byte shared by first and last is shared by every key
        // between them; the loop stops at the shorter key.
        for (index in depth until min(first.size, last.size)) {
            if (first[index] != last[index]) {
                break
            }
            ++len
        }

        // Skips count, value, len prefix slots and the one entry slot. With offset 10, empty out
        // and len 3: 10 + 2 + 3 + 1 = 16.
        val childInstructionsOffset =
            out.size / 4L + offset + 1L + 1L + len + // count, value and prefix bytes
                    1L                  // child pointer

        // A negative count marks a scan node and gives its prefix length.
        out.writeInt(-len)
        out.writeInt(value)

        for (index in depth until depth + len) {
            out.writeInt(first[index].toInt() and 255)
        }

        if (start + 1 == to) {
            // A lone key must end exactly after the prefix; otherwise check throws
            // IllegalStateException.
            check(depth + len == keys[start].size)
            // Encode the K/V pair
            val v2 = values[start]
            out.writeInt(v2)
        } else {
            // childArray is still empty, so the pointer is just the negated
            // childInstructionsOffset. Example: keys [1,2] and [1,2,3] with values 5 and 6 scan
            // two bytes; the child at depth 2 takes 5 as its own value and then scans one more
            // byte to reach 6.
            val childArray = Buffer()
            // Link to the child Node
            out.writeInt(-1 * (childInstructionsOffset + childArray.size / 4L).toInt())
            writeTrie(childInstructionsOffset, childArray, depth + len, keys, start, to, values)
            out.writeAll(childArray)
        }
    }
}
