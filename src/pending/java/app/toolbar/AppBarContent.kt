/*
 * Renders a single-line search text field that sits inside a toolbar and is tinted with the
 * caller's color. The caller owns the query text and the focus requester, so edits go out through
 * onQueryChange and the field shows whatever query is passed back in. The keyboard's search action
 * hides the keyboard and clears focus, and it runs no search callback of its own.
 */
package app.toolbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import app.compose.ComposeLambda3
import app.ui.compose2.AppColorsLocal

@Composable
fun AppBarContent(
    tint: Color,
    focusRequester: FocusRequester,
    query: String,
    onQueryChange: (String) -> Unit,
    textStyle: TextStyle,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // Selection handles use the theme accent, while the highlight behind selected text is the tint
    // at 30% alpha.
    val selectionColors = TextSelectionColors(
        handleColor = AppColorsLocal.current.accent,
        backgroundColor = tint.copy(alpha = 0.3f)
    )

    // Transparent container and indicators so the field blends into the toolbar
    val textFieldColors = TextFieldDefaults.colors(
        focusedTextColor = tint,
        unfocusedTextColor = tint,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = tint,
        selectionColors = selectionColors,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedPlaceholderColor = tint.copy(alpha = 0.8f),
        unfocusedPlaceholderColor = tint.copy(alpha = 0.8f)
    )

    // ImeAction.Search makes the keyboard show a search key, which fires onSearch below.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    val keyboardActions = KeyboardActions(onSearch = {
        keyboardController?.hide()
        focusManager.clearFocus()
    })

    // The requester must be attached here so that requestFocus on the caller's requester targets
    // this field.
    val focusModifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
    // The ComposeLambda3 factory is applied at each use site through composed, after the width and
    // focus-requester modifiers.
    val fieldModifier = focusModifier.composed(factory = ComposeLambda3.COMPOSED_FOCUS)

    // The placeholder reuses the field's own text style.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = fieldModifier,
        textStyle = textStyle,
        placeholder = { SearchPlaceholder(textStyle) },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = textFieldColors
    )
}
