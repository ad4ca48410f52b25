package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.ValueResult

/**
 * True only when value() returns null. Any non-null value counts as present.
 */
fun ValueResult.hasNoValue() = value() == null

// Formats the given string resource with another string resource as its argument.
@Composable
fun formatString(id: Int) = stringResource(id, stringResource(2131886110))
