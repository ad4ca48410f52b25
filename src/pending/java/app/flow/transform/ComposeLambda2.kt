/*
 * Re-runs one of 30 composable calls from three captured slots, a stored flag value and a branch
 * selector, acting as a restart lambda that takes a composer and an integer. The secondary
 * constructors fix the selector for branches 7, 16 and 25 and place their arguments into the slots
 * in the order those branches cast them; the other branches are built through the primary
 * constructor. Each invocation casts the first parameter to Composer, derives one flag value from
 * the stored flags, and then dispatches on the selector, casting the slots to the types that
 * branch's target expects. Every branch returns Unit, and the instance holds no mutable fields of
 * its own.
 */
package app.flow.transform

import android.app.Activity
import app.ui.content.ActionDispatcher
import app.ui.content.ClickActionHandler
import app.setup.SetupState
import app.ui.compose.BarsKt
import app.ui.compose.PrimaryBarState
import app.ui.compose.SecondaryBarState
import app.ui.compose.TrackColors
import app.ui.compose.TrackState
import app.ui.composable.ComposableContent
import app.ui.layout.LayoutAlignment
import app.ui.layout.Modifier
import app.ui.saveable.SavedContentHolder
import app.ui.menu.MenuAreaState
import app.ui.menu.MenuComposables
import app.ui.slots.SlotLayoutState
import app.ui.slots.SlotLayoutsKt
import app.ui.scope.ContentScope
import app.ui.size.LayoutSize
import app.ui.dimens.Dimens
import app.ui.style.CardStyle
import app.ui.HomeScreens
import app.ui.widgets.ConnectScreenKt
import app.ui.widgets.PickedFileScreenKt
import app.navigation.NavEntry
import app.onboarding.ThemesState
import app.onboarding2.OnboardingScreens
import app.tabs.TabsState
import app.deals.DealsState
import app.mediaviewer.MediaViewerState
import app.mediaviewer.MediaViewerViewModel
import app.player.ActivityFinisher
import app.dialog.DialogActionHandler
import app.scan.ConnectState
import app.scan.PickedFile
import app.widget.GameCalendarWidgetSupport
import app.games3.EshopPrice
import app.games.list.GameListState
import app.games.ui.CardLayoutsKt
import app.gamedetail.GameDetailState
import app.util.GameListScreenKt2
import app.lists.PageScreensKt
import app.pages.PageState
import app.images.ImageSource
import app.ads.model.AdSlot
import app.ads.layout.AdLayoutStyle
import app.sliders.SliderStyles
import app.screens.ActionRowKt
import app.screens.DealsScreens
import app.util.EventScreenKt
import app.screens.FilterChipsKt
import app.screens.GameDetailScreenKt
import app.util.GameListItemsKt
import app.screens.GamesScreenKt
import app.util.NativeAdComposablesKt
import app.screens.NavEntryProviderKt
import app.util.PhotoPickerScreens
import app.util.TabsKt
import app.util.ComposerUtils
import app.util.Composer
import app.util.MutableState
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Restart lambda `(composer, changed) -> Unit` shared by several composables.
 * [branchId] selects the composable, which is called again with the captured
 * arguments and [changedFlags].
 */
class ComposeLambda2(
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?,
    val changedFlags: Int,
    val branchId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds the media-viewer branch 7: the state goes to the first slot, the activity to the
     * second and the view model to the third, so slot order differs from the parameter order; the
     * flags are stored unchanged.
     */
    constructor(
        state: MutableState<*>,
        activity: Activity,
        changedFlags: Int,
        viewModel: MediaViewerViewModel,
    ) : this(state, activity, viewModel, changedFlags, 7)

    /**
     * Builds branch 16: the content moves to the third slot while first and second keep their
     * order, so that branch can hand the first two slots straight to render.
     */
    constructor(
        content: ComposableContent,
        first: Any?,
        second: Any?,
        changedFlags: Int,
    ) : this(first, second, content, changedFlags, 16)

    /**
     * Builds branch 25 with style, modifier and content in slot order, matching the casts that
     * branch makes before calling CardContainer.
     */
    constructor(
        style: CardStyle,
        modifier: Modifier,
        content: ComposableContent,
        changedFlags: Int,
    ) : this(style, modifier, content, changedFlags, 25) {
        Dimens.defaultSpacing
    }

    /**
     * Called with the composer and an integer flag value; only branch 7 reads that integer, while
     * every other branch works from the flags captured at construction. A slot whose runtime type
     * does not match its branch's cast, or that is null where a non-null type is cast, fails
     * before any composable is called.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Converted through Number, so any boxed numeric type is accepted; a value that is not a
        // Number fails the cast.
        val nullable = (p2 as Number).toInt()
        val localUnit = Unit
        val changed = changedFlags
        // The lowest bit is set on the stored flags before the update call; for example, stored
        // flags 4 give 4 or 1 = 5 as input. The result is the last argument of every branch except
        // 7 and 16.
        val composerKey = ComposerUtils.updateChangedFlags(changed or 1)

        val valueArg1 = primaryArg

        // Selectors 0 to 28 each pick a fixed target; any other value, including negatives, falls
        // through to the slot layout in the else branch.
        return when (this.branchId) {
            0 -> {
                val modValue = valueArg1 as ValueSource
                val mod0 = secondaryArg as LayoutAlignment
                val btn = tertiaryArg as ComposableContent
                HomeScreens.AnchoredContent(modValue, mod0, btn, composer, composerKey)
                localUnit
            }
            1 -> {
                val value1 = valueArg1 as ThemesState
                val act = secondaryArg as ActionDispatcher
                val action = tertiaryArg as ClickActionHandler
                OnboardingScreens.ThemesScreen(value1, act, action, composer, composerKey)
                localUnit
            }
            2 -> {
                val value1 = valueArg1 as SetupState
                val mod = secondaryArg as Modifier
                val gameId = tertiaryArg as Function3<*, *, *, *>
                GamesScreenKt.GamesScreen(value1, mod, gameId, composer, composerKey)
                localUnit
            }
            3 -> {
                val value1 = valueArg1 as TabsState
                val navigateTo = secondaryArg as Function1<*, *>
                val action = tertiaryArg as Function0<*>
                TabsKt.Tabs(value1, navigateTo, action, composer, composerKey)
                localUnit
            }
            4 -> {
                val value1 = valueArg1 as PrimaryBarState
                val mod = secondaryArg as Modifier
                val navigateTo = tertiaryArg as Function3<*, *, *, *>
                BarsKt.PrimaryBar(value1, mod, navigateTo, composer, composerKey)
                localUnit
            }
            5 -> {
                val value1 = valueArg1 as SecondaryBarState
                val mod = secondaryArg as Modifier
                val navigateTo = tertiaryArg as Function3<*, *, *, *>
                BarsKt.SecondaryBar(value1, mod, navigateTo, composer, composerKey)
                localUnit
            }
            // Both the first and second slots are cast to ClickActionHandler, so only their order
            // decides which handler fills which parameter of PickerActions.
            6 -> {
                val mod = secondaryArg as ClickActionHandler
                val modifier1 = tertiaryArg as Modifier
                PhotoPickerScreens.PickerActions(valueArg1 as ClickActionHandler, mod, modifier1, composer, composerKey)
                localUnit
            }
            7 -> {
                // Uses the integer passed to invoke rather than the stored flags. For 2, 2 and 0xb
                // is 2, so a skipping composer jumps to the group end; for 3, 3 and 0xb is 3, and
                // the screen is composed regardless of skipping.
                if ((nullable and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The state's value is read at each invocation, so a re-run sees its latest
                    // value; that value must be a MediaViewerState or the cast fails.
                    val value4 = (valueArg1 as MutableState<*>).value as MediaViewerState
                    val viewModel = tertiaryArg as MediaViewerViewModel
                    // These bound references to the view model are created anew on every
                    // invocation that is not skipped.
                    val onCurrentMediaChanged = viewModel::onCurrentMediaChanged
                    val onShare = viewModel::onShare
                    val onDelete = viewModel::onDelete
                    // A new ActivityFinisher is constructed on each composed run from the activity
                    // held in the second slot.
                    val context = ActivityFinisher(secondaryArg as Activity, 0)
                    val onConsumeSnackbarEvent = viewModel::onConsumeSnackbarEvent
                    val consumeMediaSelection = viewModel::consumeMediaSelection
                    // Receives the stored flags directly as its third argument and a fixed last
                    // argument, instead of the derived value that the other branches pass.
                    PhotoPickerScreens.MediaViewerScreen(
                        value4,
                        secondaryArg as Activity,
                        changed,
                        onCurrentMediaChanged,
                        onShare,
                        onDelete,
                        context,
                        onConsumeSnackbarEvent,
                        consumeMediaSelection,
                        composer,
                        72,
                    )
                }
                // Returned on both the skip path and the compose path.
                localUnit
            }
            8 -> {
                val value1 = valueArg1 as DealsState
                val action = secondaryArg as Function0<*>
                val action2 = tertiaryArg as Function0<*>
                DealsScreens.DealsContent(value1, action, action2, composer, composerKey)
                localUnit
            }
            9 -> {
                // Unlike branch 7, the state object itself is passed on rather than its current
                // value.
                val modValue = valueArg1 as MutableState<*>
                val navigateTo = secondaryArg as Function1<*, *>
                val key2 = tertiaryArg as app.common.Callback
                DealsScreens.DealsHost(modValue, navigateTo, key2, composer, composerKey)
                localUnit
            }
            10 -> {
                val value1 = valueArg1 as EshopPrice
                val mod = secondaryArg as List<*>
                val navigateTo = tertiaryArg as ActionDispatcher
                GameListItemsKt.GameListItems(value1, mod, navigateTo, composer, composerKey)
                localUnit
            }
            11 -> {
                val value1 = valueArg1 as String
                val navigateTo = secondaryArg as Function0<*>
                val modifier1 = tertiaryArg as Modifier
                EventScreenKt.EventHeader(value1, navigateTo, modifier1, composer, composerKey)
                localUnit
            }
            12 -> {
                val action = secondaryArg as Function0<*>
                val action2 = tertiaryArg as Function0<*>
                ActionRowKt.ActionRow(valueArg1 as Function0<*>, action, action2, composer, composerKey)
                localUnit
            }
            13 -> {
                val mod = secondaryArg as Function1<*, *>
                val navigateTo = tertiaryArg as Function0<*>
                GameListScreenKt2.GameListScreen(valueArg1 as GameListState, mod, navigateTo, composer, composerKey)
                localUnit
            }
            14 -> {
                val mod = secondaryArg as DialogActionHandler
                val act = tertiaryArg as ActionDispatcher
                PageScreensKt.PageScreen(valueArg1 as PageState, mod, act, composer, composerKey)
                localUnit
            }
            15 -> {
                // Here the first slot is a ContentScope, and the map sits in the second slot.
                val value1 = secondaryArg as Map<*, *>
                val mod = tertiaryArg as Function1<*, *>
                FilterChipsKt.FilterChips(valueArg1 as ContentScope, value1, mod, composer, composerKey)
                localUnit
            }
            16 -> {
                // The content lambda re-invokes itself with the plain changed flags plus the force bit.
                val changed = ComposerUtils.updateChangedFlags(changedFlags) or 1
                val btn = tertiaryArg as ComposableContent
                // The first and second slots are passed to render without casts, so they may be of
                // any type, including null.
                btn.render(valueArg1, secondaryArg, composer, changed)
                localUnit
            }
            // The first slot is the receiver here, so only the second and third slots become
            // arguments to provide.
            17 -> {
                val btn = tertiaryArg as ComposableContent
                (valueArg1 as SavedContentHolder).provide(secondaryArg, btn, composer, composerKey)
                localUnit
            }
            18 -> {
                val genres = secondaryArg as DialogActionHandler
                val platforms = tertiaryArg as DialogActionHandler
                ConnectScreenKt.ConnectScreen(valueArg1 as ConnectState, genres, platforms, composer, composerKey)
                localUnit
            }
            19 -> {
                val onAction = secondaryArg as Function1<*, *>
                val navigateTo = tertiaryArg as Function1<*, *>
                PickedFileScreenKt.PickedFileScreen(valueArg1 as PickedFile, onAction, navigateTo, composer, composerKey)
                localUnit
            }
            20 -> {
                val summary = secondaryArg as String
                val query = tertiaryArg as LayoutSize
                GameCalendarWidgetSupport.WidgetContent(valueArg1 as GameCalendarWidgetSupport, summary, query, composer, composerKey)
                localUnit
            }
            21 -> {
                val onClick = secondaryArg as ImageSource
                val modifier1 = tertiaryArg as Modifier
                NativeAdComposablesKt.AdMedia(valueArg1 as AdSlot, onClick, modifier1, composer, composerKey)
                localUnit
            }
            22 -> {
                // Branches 22 and 23 both take a NativeAd in the first slot and a no-argument
                // function in the third; they differ in the second slot, a Modifier here and an
                // AdLayoutStyle in branch 23.
                val mod = secondaryArg as Modifier
                NativeAdComposablesKt.NativeAdCard(valueArg1 as NativeAd, mod, tertiaryArg as Function0<*>, composer, composerKey)
                localUnit
            }
            23 -> {
                val mod = secondaryArg as AdLayoutStyle
                val errorMessage = tertiaryArg as Function0<*>
                NativeAdComposablesKt.NativeAdLayout(valueArg1 as NativeAd, mod, errorMessage, composer, composerKey)
                localUnit
            }
            24 -> {
                val value1 = tertiaryArg as Function1<*, *>
                GameDetailScreenKt.GameDetailContent(valueArg1 as GameDetailState, secondaryArg as Function0<*>, value1, composer, composerKey)
                localUnit
            }
            25 -> {
                val mod = tertiaryArg as ComposableContent
                Dimens.defaultSpacing
                CardLayoutsKt.CardContainer(valueArg1 as CardStyle, secondaryArg as Modifier, mod, composer, composerKey)
                localUnit
            }
            26 -> {
                val value3 = tertiaryArg as ComposableContent
                MenuComposables.MenuArea(valueArg1 as MenuAreaState, secondaryArg as Modifier, value3, composer, composerKey)
                localUnit
            }
            // As in branch 17, the first slot is the receiver, and Track receives only the other
            // two slots.
            27 -> {
                val originalColor = secondaryArg as TrackColors
                val bArg = tertiaryArg as TrackState
                (valueArg1 as SliderStyles).Track(originalColor, bArg, composer, composerKey)
                localUnit
            }
            28 -> {
                val value3 = tertiaryArg as ComposableContent
                NavEntryProviderKt.ProvideEntry(valueArg1 as NavEntry, secondaryArg as SavedContentHolder, value3, composer, composerKey)
                localUnit
            }
            else -> {
                // Reached for selector 29 or any value outside 0 to 28; the third slot must be a
                // two-argument function or the cast fails.
                val mod = secondaryArg as Modifier
                SlotLayoutsKt.SlotLayout(valueArg1 as SlotLayoutState, mod, tertiaryArg as Function2<*, *, *>, composer, composerKey)
                localUnit
            }
        }
    }
}
