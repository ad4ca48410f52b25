/*
 * Renders one grid cell for a row of files: it takes the item at the given index as a FileItem,
 * picks a card shape from the cell's place in the row, and hands that shape to q4_2.e with the
 * state, the file, a content wrapper and the long-press and drag callbacks.
 */
package app.calendar.ui

import app.files.FileItem
import gallery.state.GalleryFilesState
import app.items.ItemContentLambda
import gallery.GallerySection
import app.ui.compose2.CardInsets
import c1.M_2
import app.ui.q4_2

class IndexedItemsContent(
    val items: List<Any?>,
    val firstIndex: Int,
    val params: GalleryFilesState,
    val itemContent: Function2<*, *, *>,
    val onSelect: GallerySection,
    val onLongPress: (FileItem) -> Unit,
    val onDrag: (FileItem) -> Unit,
) : (s0.m, Int, J0.p_2, Int) -> Unit {
    override fun invoke(
        scope: s0.m,
        index: Int,
        composer: J0.p_2,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Skips when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.K()
        } else {
            // Every item at an index this is called with must be a FileItem, or the cast throws.
            val file = items[index] as FileItem
            val state = params
            // With firstIndex 6 and imageInRow 3, index 6 gets firstShape, 8 gets lastShape and 7
            // gets M_2.a. With imageInRow 1, both tests match the same index and the first one
            // wins, giving singleShape.
            val cardPadding = when (index) {
                firstIndex -> {
                    if (state.imageInRow == 1) {
                        CardInsets.singleShape
                    } else {
                        CardInsets.firstShape
                    }
                }

                firstIndex + state.imageInRow - 1 -> CardInsets.lastShape
                else -> {
                    M_2.a
                }
            }
            q4_2.e(
                state,
                file,
                ItemContentLambda(itemContent, onSelect, index),
                ItemCallback(onLongPress, file, 0),
                ItemCallback(onDrag, file, 1),
                cardPadding,
                composer,
                0x48,
            )
        }
    }
}
