/*
 * Draws the gallery as a lazy grid of sections, each a full-width header followed by square
 * thumbnails. Also provides what a thumbnail needs: a long-press menu with share and delete, a
 * bottom sheet and lifecycle hooks. The aliases and extension properties map the gallery state
 * types onto the names the grid reads. A thumbnail click writes its index into the shared
 * selectedIndex before calling the caller's handler, so the handler already sees the new
 * selection.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppColors
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import app.ui.compose2.LocalMediaImageLoader

/**
 * Short names for types from other packages. GalleryFile is files.FileItem, which is not the
 * FileItem class declared below.
 */
typealias GalleryPresenter = gallery.state.GalleryPresenter
typealias GalleryFilesState = gallery.state.GalleryFilesState
typealias GallerySection = gallery.GallerySection
typealias GalleryFile = files.FileItem
typealias AppShapes = app.compose2.AppShapes

/**
 * The colour names used by sections and cards read the palette's surface roles directly, so
 * changing those roles changes every header and card.
 */
val LocalAppColors = app.ui.compose2.AppColorsLocal
val AppColors.sectionBackground get() = surfaceVariant
val AppColors.sectionContent get() = onSurfaceVariant
val AppColors.cardBackground get() = surface
val AppColors.cardContent get() = onSurface

/**
 * Fixed spacing values; large is the padding of the bottom sheet's text.
 */
object Dimens {
    val small = 8.dp
    val medium = 12.dp
    val large = 24.dp
}

/** The sections of the gallery, one per game. */
val GalleryFilesState.sections: List<GallerySection> get() = groupedFiles
/**
 * Null while no file is opened.
 */
val GalleryFilesState.bottomSheetFile: GalleryFile? get() = openedFile
/**
 * Builds a new 2 dp PaddingValues on every read.
 */
val GalleryFilesState.itemPadding: PaddingValues get() = PaddingValues(2.dp)

/** How a section header is drawn: a section of files, or the place of a section still to come. */
sealed interface GroupedFilesPlaceholder {
    data object Files : GroupedFilesPlaceholder
    data object New : GroupedFilesPlaceholder
}

/**
 * Every section reads as Files here, whatever it holds.
 */
val GallerySection.style: GroupedFilesPlaceholder get() = GroupedFilesPlaceholder.Files

/** The section's name, else its game id. */
val GallerySection.title: String
    get() = (sectionGameName as? cz.bramenex.prilazo.feature.gallery.model.GallerySectionName.Game)?.name
        ?: gameIds.joinToString()

/** One file of the grid: its uri and what a click does. */
class FileItem(val uri: String, val onClick: () -> Unit)

/** An entry of a file's context menu. */
class FileAction(val label: Int, val icon: ImageVector, val onClick: () -> Unit)

/** Regroups the files each time the screen resumes. */
@Composable
fun GameStore(onResume: () -> Unit) = LifecycleEffects(onResume = onResume)

/** Every section as a full-width header followed by its files, newest first. */
@Composable
fun GallerySectionGrid(
    state: GalleryFilesState,
    selectedIndex: MutableIntState,
    gridState: LazyGridState,
    onFileClick: (GallerySection, Int) -> Unit,
    onSectionClick: (GallerySection) -> Unit,
    onShareFile: (GalleryFile) -> Unit,
    onDeleteFile: (GalleryFile) -> Unit,
) {
    // The column count comes from state.imageInRow, and GridCells.Fixed splits the width evenly
    // among the columns.
    LazyVerticalGrid(columns = GridCells.Fixed(state.imageInRow), state = gridState) {
        // Each section adds one header spanning maxLineSpan, which always starts a new line, and
        // then its files.
        state.sections.forEach { section ->
            item(span = { GridItemSpan(maxLineSpan) }) { SectionHeader(section, onSectionClick) }
            // The index counts within the section, not the whole grid; the second file of any
            // section gets index 1.
            itemsIndexed(section.files) { index, uri ->
                val file = GalleryFile(uri.substringAfterLast('/'), section.gameIds.first(), uri, android.net.Uri.parse(uri), null, 0L)
                AnimatedFileItem(
                    state = state,
                    file = file,
                    fileItem = FileItem(uri) {
                        // The index is set before onFileClick runs, so the handler reads the new
                        // value.
                        selectedIndex.intValue = index
                        onFileClick(section, index)
                    },
                    shareAction = FileAction(R.string.gallery_share, Icons.Filled.Share) { onShareFile(file) },
                    deleteAction = FileAction(R.string.gallery_delete, Icons.Filled.Delete) { onDeleteFile(file) },
                    shape = AppShapes.medium,
                )
            }
        }
    }
}

/** The file's thumbnail; a long press opens its context menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryFileScreen(file: GalleryFile, fileItem: FileItem, onLongClick: () -> Unit) {
    // Loads the uri string through LocalMediaImageLoader. aspectRatio(1f) keeps every cell square,
    // and Crop fills it without letterboxing.
    AsyncImage(
        model = fileItem.uri,
        imageLoader = LocalMediaImageLoader.current,
        contentDescription = file.name,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .combinedClickable(onClick = fileItem.onClick, onLongClick = onLongClick),
    )
}

/**
 * Shows share and then delete while active is true. Picking an entry first closes the menu and
 * then runs its action.
 */
@Composable
fun FileContextMenu(
    active: Boolean,
    fileItem: FileItem,
    shareAction: FileAction,
    deleteAction: FileAction,
    onDismiss: () -> Unit,
) {
    DropdownMenu(expanded = active, onDismissRequest = onDismiss) {
        listOf(shareAction, deleteAction).forEach { action ->
            DropdownMenuItem(
                text = { Text(stringResource(action.label)) },
                leadingIcon = { Icon(action.icon, contentDescription = null) },
                onClick = {
                    onDismiss()
                    action.onClick()
                },
            )
        }
    }
}

/**
 * Shows the file's name in a modal sheet. Dismissal is only reported through onDismiss; the caller
 * has to stop showing the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalleryBottomSheet(file: GalleryFile, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Text(file.name, modifier = Modifier.padding(Dimens.large))
    }
}

/**
 * The content colour is onBackground, and the small and medium paddings are fixed at 4 and 8 dp.
 */
val AppColors.content get() = onBackground
val app.ui.compose2.AppDimens.paddingSmall get() = 4.dp
val app.ui.compose2.AppDimens.paddingMedium get() = 8.dp

/** Runs each callback on its lifecycle event of the screen. */
@Composable
fun LifecycleEffect(onCreate: () -> Unit, onResume: () -> Unit, onPause: () -> Unit, onDestroy: () -> Unit) {
    val owner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    // Keyed on the owner: a new owner removes the old observer and adds a new one. The callbacks
    // are captured when the effect starts and are not refreshed on recomposition.
    androidx.compose.runtime.DisposableEffect(owner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            when (event) {
                // Only these four events are forwarded; start, stop and any others fall through to
                // Unit.
                androidx.lifecycle.Lifecycle.Event.ON_CREATE -> onCreate()
                androidx.lifecycle.Lifecycle.Event.ON_RESUME -> onResume()
                androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> onPause()
                androidx.lifecycle.Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        // Leaving the screen also ends it, so the player is released.
        onDispose {
            owner.lifecycle.removeObserver(observer)
            onDestroy()
        }
    }
}

/** Delete, share and open-elsewhere under the video. */
@Composable
fun VideoActions(galleryFile: media.FileItem, deleteRequest: () -> Unit, onShare: () -> Unit, onOpenExternal: () -> Unit) {
    // Three actions in a row, in the order delete, share, open, each a MediaInfoRow with its own
    // label, icon and callback.
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth()) {
        MediaInfoRow(R.string.gallery_delete, R.drawable.ic_gallery_delete, deleteRequest)
        MediaInfoRow(R.string.gallery_share, R.drawable.ic_gallery_share, onShare)
        MediaInfoRow(R.string.gallery_open, R.drawable.ic_gallery_open, onOpenExternal)
    }
}
