/*
 * Holds a snackbar message as either a string resource ID or literal text.
 */
package ui.snackbar

import androidx.annotation.StringRes

data class SnackbarContent(
    @StringRes
    val stringId: Int? = null,
    val text: String? = null,
)
