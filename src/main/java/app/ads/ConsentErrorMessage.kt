/*
 * Formats a consent error for logging: the type picks the text and the form error's message is
 * appended.
 */
package app.ads

import com.google.android.ump.FormError

class ConsentErrorMessage(
    private val type: Int,
    private val error: FormError,
) : () -> String {
    override fun invoke(): String {
        // Only ConsentErrorLoadForm gets the load-form text. Any other type gets the update text.
        return when (this.type) {
            ConsentErrorLoadForm -> "Error loading consent form: ${error.message}"
            else -> "Error updating consent information: ${error.message}"
        }
    }

    companion object {
        const val ConsentErrorLoadForm = 0
        const val ConsentErrorUpdateInfo = 1
    }
}
