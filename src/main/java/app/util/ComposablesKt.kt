/*
 * Provides shared Compose pieces for screens: a top bar scaffold with an optional navigation icon
 * and action buttons, a search bar that puts a text field in the title slot, and layouts that show
 * content in a card on wide screens or a full surface on narrow ones. SearchBar builds its clear
 * action and field, then calls ListScaffold; ListScaffoldForResource resolves a string and calls
 * ListScaffoldForText, which wraps it in Text and calls ListScaffold. ListScaffold places its bar
 * and body through TwoSlotLayout. Small ASCII-only string helpers close the file.
 */
package app.util

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import cz.bramenex.prilazo.R
import app.navigation.Navigation
import app.theme.ContainerShape
import app.theme.LocalAppColors
import app.ui.compose2.LocalAppTypography
import app.theme.LocalIsWideScreen
import app.toolbar.ToolbarAction
import app.ui.BottomInsetsSpacer
import app.ui.localizedString

@Composable
fun ActionButton(action: ToolbarAction) {
    // Taps go straight to the action's own onClick, and the icon has no content description.
    IconButton(onClick = action.onClick) {
        Icon(painter = painterResource(id = action.iconRes), contentDescription = null)
    }
}

/**
 * Shows the content in a card on wide screens,
 * or in a surface filling the remaining area on narrow screens.
 */
@Composable
fun ResponsiveContainer(modifier: Modifier, content: @Composable () -> Unit) {
    if (LocalIsWideScreen.current) {
        // The caller's modifier styles only the outer column, while the card always fills the
        // space left in it.
        Column(modifier.background(LocalAppColors.current.background)) {
            // The spacer comes first in the column, so the card or surface starts below it.
            BottomInsetsSpacer()
            ElevatedCard(
                Modifier.fillMaxSize(),
                shape = ContainerShape,
            ) {
                content()
            }
        }
    } else {
        Column(modifier.background(LocalAppColors.current.surface)) {
            BottomInsetsSpacer()
            Surface(
                Modifier.fillMaxSize(),
                color = LocalAppColors.current.surface,
            ) {
                content()
            }
        }
    }
}

/**
 * Reusable search bar
 *
 * @param query The current search query
 * @param onQueryChange Callback to be invoked when query changes
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier,
    navigation: Navigation?,
    focused: State<Boolean>,
    definition: @Composable () -> Unit
) {
    // These composition locals are read once here so that the effect, the clear action and the
    // field's keyboard action below all use the same instances.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val textStyle = LocalAppTypography.current.bodyLarge
    val textColor = LocalAppColors.current.onTopBar

    // Move focus and the keyboard along with the focused state
    LaunchedEffect(focused.value) {
        // The effect is keyed on the focused value, so it runs again each time that value flips.
        // Focus is requested before showing the keyboard so the keyboard opens for this field.
        if (focused.value) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // Calculate the actions for the search field
    val searchActions = if (query.isNotEmpty()) {
        // Keyed on onQueryChange and focusRequester, the same lambda is kept across recompositions
        // while those stay the same. Clearing empties the query and then refocuses the field so
        // typing can go on.
        val onClear: () -> Unit = remember(onQueryChange, focusRequester) {
            {
                onQueryChange("")
                focusRequester.requestFocus()
            }
        }
        // A single close action appears only while there is text. For example, the query "ab"
        // gives one action, and "" gives none.
        listOf(ToolbarAction(
            iconRes = R.drawable.ic_close,
            onClick = onClear
        ))
    } else {
        emptyList()
    }

    // The search field takes the place of the title
    val searchContent: @Composable () -> Unit = {
        BasicTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            textStyle = textStyle.copy(color = textColor),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
        )
    }

    // The flag is false, so the bar is the standard left-aligned one and the search field stands
    // where a title would be.
    ListScaffold(
        content = searchContent,
        modifier = modifier,
        navigation = navigation,
        actions = searchActions,
        flag = false,
        definition = definition
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListScaffold(
    content: @Composable () -> Unit,
    modifier: Modifier,
    navigation: Navigation?,
    actions: List<ToolbarAction>,
    flag: Boolean,
    definition: @Composable () -> Unit
) {
    // The colors are computed once and shared by both bar variants below.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = LocalAppColors.current.topBar,
        titleContentColor = LocalAppColors.current.onTopBar
    )

    // Create actions content
    val actionsContent: @Composable RowScope.() -> Unit = {
        actions.forEach { action ->
            ActionButton(action)
        }
    }

    // The caller's modifier reaches only the box around the body and never the top bar.
    TwoSlotLayout(
        topBar = {
            val navigationIcon: @Composable () -> Unit = {
                navigation?.let { NavigationIcon(it) }
            }
            if (flag) {
                // A true flag gives a centered title and a false flag a left-aligned one. Both get
                // the same navigation icon, actions and colors.
                CenterAlignedTopAppBar(
                    title = content,
                    navigationIcon = navigationIcon,
                    actions = actionsContent,
                    colors = colors
                )
            } else {
                TopAppBar(
                    title = content,
                    navigationIcon = navigationIcon,
                    actions = actionsContent,
                    colors = colors
                )
            }
        },
        content = {
            Box(modifier) {
                // The body is drawn inside a Box carrying the caller's modifier.
                definition()
            }
        }
    )
}

/**
 * The flag defaults to true here, so callers get a centered title unless they pass false.
 */
@Composable
fun ListScaffoldForResource(
    @StringRes titleRes: Int?,
    modifier: Modifier = Modifier,
    navigation: Navigation? = null,
    actions: List<ToolbarAction> = emptyList(),
    flag: Boolean = true,
    definition: @Composable () -> Unit
) {
    // A null resource id resolves to no text, which becomes an empty title string below.
    val resolvedText = if (titleRes != null) localizedString(titleRes) else null
    ListScaffoldForText(
        content = resolvedText ?: "",
        modifier = modifier,
        navigation = navigation,
        actions = actions,
        flag = flag,
        definition = definition
    )
}

@Composable
fun ListScaffoldForText(
    content: String = "",
    modifier: Modifier = Modifier,
    navigation: Navigation? = null,
    actions: List<ToolbarAction> = emptyList(),
    flag: Boolean = true,
    definition: @Composable () -> Unit = {}
) {
    // The title slot is always a plain Text. With the default empty string, the bar still has a
    // title slot, but it shows no text.
    ListScaffold(
        content = { Text(content) },
        modifier = modifier,
        navigation = navigation,
        actions = actions,
        flag = flag,
        definition = definition
    )
}

/**
 * Places the top bar above the content; on wide screens the content sits in a card,
 * otherwise in a surface filling the remaining area.
 */
@Composable
fun TwoSlotLayout(
    topBar: @Composable (() -> Unit),
    content: @Composable (() -> Unit)
) {
    // Only the wide layout paints a background behind the bar. The narrow column has none, and its
    // body surface uses the surface color.
    if (LocalIsWideScreen.current) {
        Column(Modifier.background(LocalAppColors.current.background)) {
            topBar()
            ElevatedCard(
                Modifier.fillMaxSize(),
                shape = ContainerShape,
            ) {
                content()
            }
        }
    } else {
        Column(Modifier) {
            topBar()
            Surface(
                Modifier.fillMaxSize(),
                color = LocalAppColors.current.surface,
            ) {
                content()
            }
        }
    }
}

@Composable
fun NavigationIcon(navigation: Navigation) {
    // The when covers both Navigation kinds used here: ActionButton shows a back arrow and Close
    // shows a close icon.
    val icon =
        when (navigation) {
            is Navigation.ActionButton -> R.drawable.ic_back
            is Navigation.Close -> R.drawable.ic_close
        }
    // The navigation's onClick is used as the button's click handler.
    IconButton(
        onClick = navigation.onClick as () -> Unit,
        content = {
            Icon(painter = painterResource(id = icon), contentDescription = null)
        },
    )
}

/**
 * Only an ASCII lowercase first letter is changed. For example, "apple" becomes "Apple", while
 * "Apple", "1abc" and "éclair" come back as they are, and an empty string returns at once.
 */
fun String.capitalizeFirst(): String {
    if (length == 0) return this
    val first = get(0)
    return if (first in 'a'..'z')
        first.uppercaseChar() + substring(1)
    else
        this
}

/**
 * Only the ASCII range 'A'..'Z' counts as upper. The index must lie within s, or indexing throws.
 */
fun isUpperAt(index: Int, s: String): Boolean = s[index] in 'A'..'Z'

fun String.lowercaseAscii(): String {
    // The output has exactly as many characters as the input, so the builder is sized to length up
    // front.
    val builder = StringBuilder(length)
    var index: Int = 0
    while (index < length) {
        val ch = get(index)
        // Adding 32 moves an ASCII capital to its lowercase form, as 'A' (65) becomes 'a' (97).
        // Any other character is copied unchanged, so "ÄB" becomes "Äb".
        builder.append(if (ch in 'A'..'Z') ch + 32 else ch)
        index++
    }
    return builder.toString()
}
