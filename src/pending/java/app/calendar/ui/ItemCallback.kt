/*
 * Calls the stored callback with the stored file item; both kinds make the same call.
 */
package app.calendar.ui

import app.files.FileItem

class ItemCallback(
    val callback: (FileItem) -> Unit,
    val item: FileItem,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(item)
            else -> callback(item)
        }
    }
}
