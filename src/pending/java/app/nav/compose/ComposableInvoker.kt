/*
 * Replays one of twenty stored composable calls. The four untyped fields first to fourth hold the
 * call's arguments, changedBits holds its changed flags, and switchId selects which screen, row,
 * sheet, picker or control function is called. invoke derives the flags to pass on from
 * changedBits, casts the four fields to the types that branch expects, and calls the target with
 * the composer. The two secondary constructors place their arguments into the slots that switches
 * 8 and 13 read. Casts are unchecked, so a field of the wrong type for its switchId throws
 * ClassCastException.
 */
package app.nav.compose

import animation.MotionSpec
import charts.ChartData
import common.ItemActions
import common.ItemStyle
import composable.ComposableBlock
import controller.UiController
import controls.ControlState
import controls.Controls
import dates.DateRow
import details.DetailsState
import editor.EditorState
import editor.EntryList
import fields.FieldStyle
import fields.InputFields
import flows.ValueFlow
import focus.FocusHandle
import fonts.FontSpec
import forms.FormState
import gallery.GalleryViewModel
import gallerystate.GalleryState
import images.ImageSource
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Lambda
import library.Album
import library.Track
import material.BottomSheets
import material.ColorPalette
import material.ShapeSet
import material.SheetState
import material.ThemeProvider
import material.TypeScale
import media.PlaybackHandle
import navigation.NavigationState
import options.Option
import permissions.PermissionState
import pickers.OptionPicker
import preferences.Setting
import ranges.ValueRange
import routing.Navigator
import runtime.Composer
import runtime.ComposerUtils
import screens.AlbumRows
import screens.ChartViews
import screens.FormScreen
import screens.HomeScreen
import screens.PermissionScreen
import screens.ProgressViews
import screens.SettingRows
import screens.ToggleRows
import screens.TrackRows
import selection.SelectionActions
import state.StateValue
import toggles.ToggleGroup
import typography.TextAppearance
import ui.Modifier
import views.DetailsScreen
import views.EditorScreen
import views.GalleryScreen
import views.ListEditorScreen
import visual.ControlColors

/**
 * Holds the captured arguments of one generated composable call and replays them.
 */
@Suppress("UNCHECKED_CAST")
class ComposableInvoker(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val changedBits: Int,
    @JvmField val switchId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    /**
     * Stores content in first and the Serializable in second, even though second comes last in
     * this parameter list, and fixes switchId to 8, whose branch reads the Serializable back from
     * second.
     */
    constructor(
        content: ComposableBlock,
        third: Any?,
        fourth: Any?,
        second: Serializable,
        changedBits: Int,
    ) : this(content, second, third, fourth, changedBits, 8)

    /**
     * Stores selected in first, onDismiss in second, options in third and onSelect in fourth with
     * switchId 13; branch 13 reads them back in the order options, selected, onDismiss, onSelect.
     */
    constructor(
        options: List<*>,
        selected: Int?,
        onDismiss: () -> Unit,
        onSelect: (Any?) -> Unit,
        changedBits: Int,
    ) : this(selected, onDismiss, options, onSelect, changedBits, 13)

    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on come from changedBits captured at construction, with bit 1 set
        // before updateChangedFlags, rather than from the changed argument; for example,
        // changedBits 8 goes in as 9.
        val next = ComposerUtils.updateChangedFlags(changedBits or 1)

        // Branches 0 to 18 each call one target; any other switchId, including negative ones,
        // falls to GalleryScreen.Content.
        when (switchId) {
            // This is the same HomeScreen call as ComposableContent's branch 0, but with flags
            // derived from changedBits instead of a fixed value.
            0 -> HomeScreen.Content(
                first as NavigationState,
                second as Navigator,
                third as (Any?) -> Unit,
                fourth as () -> Unit,
                composer,
                next,
            )
            1 -> ThemeProvider.provide(
                first as ColorPalette,
                second as ShapeSet,
                third as TypeScale,
                fourth as ComposableBlock,
                composer,
                next,
            )
            2 -> BottomSheets.sheet(
                first as () -> Unit,
                second as SheetState,
                third as MotionSpec,
                fourth as ComposableBlock,
                composer,
                next,
            )
            // second and third are cast to nullable Long, so either may hold null without failing
            // the cast.
            3 -> ProgressViews.Progress(
                first as PlaybackHandle,
                second as Long?,
                third as Long?,
                fourth as Modifier,
                composer,
                next,
            )
            4 -> TrackRows.Row(
                first as Track,
                second as ImageSource,
                third as ItemStyle,
                fourth as ItemActions,
                composer,
                next,
            )
            5 -> AlbumRows.Row(
                first as Album,
                second as ItemActions,
                third as ItemStyle,
                fourth as UiController,
                composer,
                next,
            )
            6 -> SettingRows.Row(
                first as Setting,
                second as String,
                third as Option,
                fourth as ItemStyle,
                composer,
                next,
            )
            7 -> ToggleRows.Row(
                first as ToggleGroup,
                second as Option,
                third as Option,
                fourth as Option,
                composer,
                next,
            )
            // The Serializable kept in second is passed after third and fourth, and these flags
            // are computed differently from next.
            8 -> (first as ComposableBlock).invokeContent(
                third,
                fourth,
                second as Serializable,
                composer,
                // the forced bit is added after the flags are updated
                ComposerUtils.updateChangedFlags(changedBits) or 1,
            )
            9 -> EditorScreen.Content(
                first as EditorState,
                second as (Any?) -> Unit,
                third as (Any?, Any?) -> Unit,
                fourth as () -> Unit,
                composer,
                next,
            )
            10 -> ListEditorScreen.Content(
                first as EntryList,
                second as (Any?) -> Unit,
                third as (Any?) -> Unit,
                fourth as (Any?) -> Unit,
                composer,
                next,
            )
            11 -> (first as DateRow).render(
                second as Date,
                third as TextAppearance,
                fourth as FontSpec,
                composer,
                next,
            )
            12 -> DetailsScreen.Content(
                first as DetailsState,
                second as StateValue,
                third as FocusHandle,
                fourth as StateValue,
                composer,
                next,
            )
            // The slots are read out of storage order here to undo the layout set by the second
            // secondary constructor; first may be null because it is cast to Int?.
            13 -> OptionPicker.Picker(
                third as List<*>,
                first as Int?,
                second as () -> Unit,
                fourth as (Any?) -> Unit,
                composer,
                next,
            )
            14 -> ChartViews.Chart(
                first as ChartData,
                second as ValueRange,
                third as ValueRange,
                fourth as Modifier,
                composer,
                next,
            )
            15 -> FormScreen.Content(
                first as FormState,
                second as () -> Unit,
                third as (Any?) -> Unit,
                fourth as () -> Unit,
                composer,
                next,
            )
            16 -> Controls.Control(
                first as ControlState,
                second as () -> Unit,
                third as Modifier,
                fourth as ControlColors,
                composer,
                next,
            )
            17 -> PermissionScreen.Content(
                first as PermissionState,
                second as () -> Unit,
                third as () -> Unit,
                fourth as (Any?) -> Unit,
                composer,
                next,
            )
            18 -> InputFields.Field(
                first as ValueFlow,
                second as Modifier,
                third as FieldStyle,
                fourth as (Any?, Any?) -> Unit,
                composer,
                next,
            )
            else -> GalleryScreen.Content(
                first as GalleryState,
                second as ImageSource,
                third as GalleryViewModel,
                fourth as SelectionActions,
                composer,
                next,
            )
        }
    }
}
