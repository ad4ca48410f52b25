/*
 * Dispatches UI callbacks from one Function1 whose integer kind picks the branch to run. Each
 * branch casts the argument and the stored receiver to the types it expects. Many branches log an
 * analytics event and then update view-model state, launch work, open a screen or send a
 * navigation event, returning Unit. Kind 3 returns the consumed drag, 18 returns pixels, and 22
 * and 23 return a FocusState. A kind paired with a receiver of the wrong type throws
 * ClassCastException, and any kind outside 0–28 runs the branch that opens a picked file.
 */
package app.ui.content

import app.errors.ErrorHandler
import app.theme.Palette
import app.theme.FreeThemes
import app.onboarding.OnboardingThemeController
import app.onboarding.OnboardingViewModel
import app.tabs.Tab
import app.progress.ProgressViewModel
import app.progress.SelectTabWork
import ui.overscroll.OverscrollController
import app.sort.SortOption
import app.sort.SortViewModel
import app.index.IndexHolder
import app.deals.CardListViewModel
import app.eshop.LoadPriceHistory
import app.eshop.EshopViewModel
import state.SyncViewModel
import state.EventsSyncViewModel
import state.GamesSyncViewModel
import app.navigation.GamesNavEvent
import app.navigation.ActionType
import app.promo.PromoViewModel
import app.promo.PromoState
import app.promo.ActivatePromoWork
import app.games.GameRepository
import app.subscription.SubscriptionType
import app.lifetime.PaywallViewModel
import app.favorites.FavoriteAction
import state2.FlowHolder
import state2.ScreenViewModel
import state2.ToggleFavoriteWork
import state2.FavoritesEmptyWork
import app.state.EventVideo
import app.state.GamesEvent
import app.games3.EshopPrice
import app.games3.GenreInfo
import app.scan.ScanQrViewModel
import app.scan.WifiConnectSuspend
import app.scan.PickedFile
import app.scan.DownloadController
import app.qr.QrPatterns
import app.wifi.WifiCredentials
import ui.snackbar.SnackbarContent
import app.files.toShareableUri
import app.analytics.AnalyticsTracker
import app.sync.ChooseThemeViewModel
import games.FilterViewModel
import app.flow.transform.SwitchLambda
import app.filter.FilterIndexAction
import app.util.logDebug
import app.util.clampAtLeast
import app.util.clampBetween
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.pow
import ui.interop.FocusTargetNode
import ui.interop.focusRect
import ui.interop.hostView
import ui.interop.isDescendant
import ui.focus.FocusDirectionEvent
import ui.focus.FocusState
import ui.focus.moveInto
import ui.focus.toNative
import ui.platform.AndroidOwner
import ui.node.ownerOf

@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "UNUSED_PARAMETER",
    "ConstPropertyName",
    "REDUNDANT_VISIBILITY_MODIFIER",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "ClassName",
    "RemoveEmptyPrimaryConstructor",
    "ComplexCondition"
)
/**
 * Kind and receiver are fixed at construction, so one instance always runs the same branch against
 * the same object. Implementing Function1 lets it be passed wherever an (Any?) -> Any? callback is
 * expected.
 */
class ActionDispatcher(
    val kind: Int,
    private val receiver: Any?,
) : Function1<Any?, Any?> {

    /**
     * p is the callback's single argument. Branches that only cause side effects return Unit
     * explicitly so the result type stays Any?.
     */
    override fun invoke(p: Any?): Any? {
        return when(kind) {
        // Every chosen palette is saved. Only palettes outside premiumThemes are also written
        // under KEY_FREE_THEME, so that key holds the last free pick.
        0 -> {
            val palette = p as Palette
            val handler = receiver as OnboardingThemeController
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.CLICK_CHANGE_THEME, AnalyticsParams(theme = palette.name))
            val repo = handler.deviceRepository
            repo.savePalette(palette)
            if (palette !in FreeThemes.premiumThemes) {
                repo.preferences.edit { putString("KEY_FREE_THEME", palette.name) }
            }
            Unit
        }
        1 -> {
            // Any Number is accepted, and toInt truncates, so 2.9 selects page 2.
            val page = (p as Number).toInt()
            val vm = receiver as OnboardingViewModel
            vm.setState(vm.state.copy(selectedPage = page))
            AnalyticsTracker.logEvent(AnalyticsEvent.Onboarding.ACTION_PAGE_CHANGED, AnalyticsParams(pageName = vm.state.pageName))
            Unit
        }
        2 -> {
            val tab = p as Tab
            val vm = receiver as ProgressViewModel
            // No state changes here; all selection handling is left to SelectTabWork, which gets
            // the view model and the tab.
            vm.launch(SelectTabWork(vm, tab))
            Unit
        }
        // Returns how much of the drag the overscroll actually took. While a fling runs it takes
        // nothing and returns 0.
        3 -> {
            val dragAmount = (p as Number).toFloat()
            val handler = receiver as OverscrollController
            if (handler.isFlinging()) {
                0.0f
            } else {
                val overscroll = handler.overscroll
                // The overscroll may not go below zero, so consumed is the change actually
                // applied, not dragAmount. From 10 with a drag of -25, it ends at 0 and reports
                // -10.
                val newOverscroll = clampAtLeast(overscroll.value + dragAmount, 0f)
                val consumed = newOverscroll - overscroll.value
                overscroll.value = newOverscroll
                val current = handler.currentPosition()
                val limit = handler.limit
                // Beyond the limit the position grows with a damped curve
                handler.position.value = if (current <= limit.value) handler.currentPosition()
                else {
                    // x is how far past the limit the position is, in multiples of the limit,
                    // capped at 2. With limit 100 and position 150, x is 0.5 and the result is 100
                    // * (0.5 - 0.0625) + 100 = 143.75. The curve's slope, 1 - x/2, falls to zero
                    // at x = 2, so the result never exceeds twice the limit.
                    val x: Float = clampBetween(abs(handler.currentPosition() / limit.value) - 1.0f, 0.0f, 2.0f)
                    limit.value * (x - x.pow(2) / 4) + limit.value
                }
                consumed
            }
        }
        4 -> {
            val option = p as SortOption
            val vm = receiver as SortViewModel
            // The index store gets the option's position in options.values. It gets -1 if the
            // option is not among those values.
            vm.setState(vm.state.copy(selectedOption = option))
            (vm.indexStore.value as IndexHolder).index = vm.state.options.values.indexOf(option)
            Unit
        }
        5 -> {
            val game = p as Game
            val vm = receiver as CardListViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Deals.CLICK_GAME, AnalyticsParams(gameId = game.id))
            // The game itself, not just its id, goes to the opener. The id is only used for
            // analytics.
            vm.opener.open(game)
            Unit
        }
        6 -> {
            val candidate = p as EshopPrice
            val vm = receiver as EshopViewModel
            // The price and the view model go to LoadPriceHistory, and nothing else happens here.
            vm.launch(LoadPriceHistory(candidate, vm))
            Unit
        }
        7 -> {
            val game = p as Game
            val vm = receiver as SyncViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_GAME, AnalyticsParams(gameId = game.id))
            // Kinds 7 to 9 share SyncViewModel. Only this one opens a game; the next two both go
            // through playOpener.
            vm.gameOpener.open(game)
            Unit
        }
        8 -> {
            val url = p as String
            val vm = receiver as SyncViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_PLAY, null)
            vm.playOpener.open(url)
            Unit
        }
        9 -> {
            val video = p as EventVideo
            val vm = receiver as SyncViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_GAME_VIDEO, null)
            // Same opener as kind 8, but the URL comes from the video object instead of being
            // passed directly.
            vm.playOpener.open(video.videoUrl)
            Unit
        }
        10 -> {
            val event = p as GamesEvent
            val vm = receiver as EventsSyncViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Events.CLICK_EVENT, null)
            // Kinds 10 and 11 do the same thing on different view models. They log different
            // events and open the event by its id only.
            vm.eventOpener.open(event.id)
            Unit
        }
        11 -> {
            val event = p as GamesEvent
            val vm = receiver as GamesSyncViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_EVENT, null)
            vm.eventOpener.open(event.id)
            Unit
        }
        12 -> {
            val code = p as String
            val vm = receiver as PromoViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Promotional.CLICK_ACTIVATE, null)
            // The state flag is set before the activation work is launched, so it is already true
            // while the work runs with the entered code.
            vm.setState(PromoState(true))
            vm.launch(ActivatePromoWork(vm, code))
            Unit
        }
        13 -> {
            val subscription = p as SubscriptionType
            val vm = receiver as PaywallViewModel
            // Only the subscription type changes. Nothing is logged or launched.
            vm.setState(vm.state.copy(subscriptionType = subscription))
            Unit
        }
        14 -> {
            val game = p as Game
            val nav = receiver as FlowHolder
            AnalyticsTracker.logEvent(AnalyticsEvent.FavoritesList.CLICK_GAME, AnalyticsParams(gameId = game.id))
            val gameId = game.id
            val settings = nav.settings
            // The session is updated before the navigation event is sent. It then holds the new id
            // with game cleared to null, so it carries only the id.
            settings.session.gameId = gameId
            settings.session.game = null
            settings.eventChannel.send(GamesNavEvent(ActionType.GameDetail, gameId))
            Unit
        }
        15 -> {
            val game = p as Game
            val vm = receiver as ScreenViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_GAME, AnalyticsParams(gameId = game.id))
            vm.opener.open(game)
            Unit
        }
        16 -> {
            // A null action is allowed and passed on unchanged to ToggleFavoriteWork.
            val action = p as FavoriteAction?
            val vm = receiver as ScreenViewModel
            vm.launch(ToggleFavoriteWork(vm, action))
            Unit
        }
        17 -> {
            val action = p as FavoriteAction
            val vm = receiver as ScreenViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Favorites.CLICK_FAVORITE_CATEGORY, AnalyticsParams(label = action.name))
            val list: List<Game>? = vm.state.categories[action]
            // If the category's list holds any game flagged by isInvalidGame, FavoritesEmptyWork
            // runs instead of navigating. A category missing from the map gives null and takes the
            // navigation path, as does a list with only valid games.
            if (list != null && list.any(Game::isInvalidGame)) {
                vm.launch(FavoritesEmptyWork(vm))
            } else {
                val channel = vm.mapHolder
                val repository = (channel.favoritesStore.value as GameRepository)
                // The repository is handed the category before the navigation event is sent.
                repository.favoriteAction = action
                channel.eventChannel.send(GamesNavEvent(ActionType.FavoritesCategory))
            }
            Unit
        }
        18 -> {
            val textSize = (p as Number).toFloat()
            val handler = receiver as Context
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this converts sp to pixels using the
            // display metrics, which include the user's font scale. At density 2 and font scale 1,
            // 16 sp becomes 32 px. The Float is the branch's result.
            TypedValue.applyDimension(2, textSize, handler.resources.displayMetrics)
        }
        19 -> {
            val palette = p as Palette
            val vm = receiver as ChooseThemeViewModel
            // Same flow as kind 0, driven from the theme chooser with its own analytics event.
            AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_CHANGE_THEME, AnalyticsParams(theme = palette.name))
            val repo = vm.deviceRepository
            repo.savePalette(palette)
            if (palette !in FreeThemes.premiumThemes) {
                repo.preferences.edit { putString("KEY_FREE_THEME", palette.name) }
            }
            Unit
        }
        20 -> {
            val colorful = p as Boolean
            val vm = receiver as ChooseThemeViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_CHANGE_COLORFUL_THEME, null)
            val repo = vm.deviceRepository
            // The androidx edit helper applies changes to the in-memory preferences before
            // returning. notifyThemeChanged therefore runs after the new flag is readable.
            repo.preferences.edit { putBoolean("KEY_COLORFUL_THEME", colorful) }
            repo.notifyThemeChanged()
            Unit
        }
        21 -> {
            val e = p as Throwable?
            val handler = receiver as ErrorHandler
            // The throwable may be null and is passed through unchanged.
            handler.handle(e)
            Unit
        }
        22 -> {
            val direction = (p as FocusDirectionEvent).direction
            val owner = receiver as FocusTargetNode
            val view = hostView(owner)
            // If the host view already has focus or contains the focused view, entry counts as
            // done and returns Active.
            if (!view.isFocused && !view.hasFocus()) {
                // The rect is computed relative to the owner's view and gives moveInto a starting
                // area for its search.
                val focusRect =
                    (ownerOf(owner) as AndroidOwner).focusOwner
                        .focusRect(ownerOf(owner) as View, view)
                // Active means the native view took focus; Inactive means nothing in it could.
                if (moveInto(view, toNative(direction), focusRect)) {
                    FocusState.Active
                } else {
                    FocusState.Inactive
                }
            } else {
                FocusState.Active
            }
        }
        23 -> {
            val direction = (p as FocusDirectionEvent).direction
            val owner = receiver as FocusTargetNode
            val view = hostView(owner)
            // If nothing in the host view is focused, there is nothing to move out of, so the
            // branch returns Active at once.
            if (!view.hasFocus()) {
                FocusState.Active
            } else {
                val focusOwner = (ownerOf(owner) as AndroidOwner).focusOwner
                val ownerView = ownerOf(owner) as View
                if (view !is ViewGroup) {
                    // A host view that is not a ViewGroup has no children to search, so focus goes
                    // straight back to the owner's view. error throws IllegalStateException if
                    // that view refuses.
                    if (ownerView.requestFocus()) {
                        FocusState.Active
                    } else {
                        error("host view did not take focus")
                    }
                } else {
                    val rect = focusOwner.focusRect(ownerView, view)
                    // If toNative gives null, the search defaults to FOCUS_DOWN.
                    val nativeDirection = toNative(direction) ?: View.FOCUS_DOWN
                    val lastFocused = owner.lastFocusedView
                    val nextView =
                        if (lastFocused != null)
                            // The search starts from the last focused view when one is recorded,
                            // otherwise from the focus rect. It searches the whole owner view, not
                            // just the host.
                            FocusFinder.getInstance().findNextFocus(ownerView as ViewGroup, lastFocused, nativeDirection)
                        else FocusFinder.getInstance().findNextFocusFromRect(ownerView as ViewGroup, rect, nativeDirection)
                    // When no candidate is found, or isDescendant says it lies outside the host
                    // view, focus returns to the owner's view under the same fail-or-throw rule as
                    // above.
                    if (nextView == null || !view.isDescendant(nextView)) {
                        if (ownerView.requestFocus()) {
                            FocusState.Active
                        } else {
                            error("host view did not take focus")
                        }
                    } else {
                        // Focus moves to the next view inside the host, in the search direction
                        // and from the same rect, and the branch reports Inactive.
                        nextView.requestFocus(nativeDirection, rect)
                        FocusState.Inactive
                    }
                }
            }
        }
        24 -> {
            val gameMode = p as GameMode
            val vm = receiver as FilterViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_GAME_MODE, null)
            // Kinds 24 and 25 only log an event and dispatch a SwitchLambda carrying the view
            // model, a numeric selector and the picked value.
            vm.dispatch(SwitchLambda(vm, 25, gameMode))
            Unit
        }
        25 -> {
            val info = p as GenreInfo
            val vm = receiver as FilterViewModel
            AnalyticsTracker.logEvent(AnalyticsEvent.Filter.CLICK_GENRE, null)
            vm.dispatch(SwitchLambda(vm, 26, info))
            Unit
        }
        26 -> {
            val index = (p as Number).toInt()
            val vm = receiver as FilterViewModel
            // The index and the fixed value 1 go to FilterIndexAction, and nothing else happens.
            vm.dispatch(FilterIndexAction(index, 1))
            Unit
        }
        27 -> {
            val content = p as String
            val vm = receiver as ScanQrViewModel
            // Scan results are ignored while the camera is disabled.
            if (vm.state.isCameraEnabled) {
                val matcher = QrPatterns.pattern.matcher(content)
                // Credentials are built only when the whole content matches the pattern and the
                // pattern has at least three groups. Groups 1 to 3 become the three
                // WifiCredentials arguments.
                val credentials: WifiCredentials? = if (!matcher.matches() || matcher.groupCount() < 3) null else {
                    WifiCredentials(matcher.group(1)!!, matcher.group(2)!!, matcher.group(3)!!)
                }
                // connecting is Unit once a connection is launched and null when no credentials
                // were found, and that null selects the fallback below.
                val connecting = credentials?.let { found ->
                    AnalyticsTracker.logEvent(AnalyticsEvent.ScanQrCode.RESULT_SCAN_SUCCESS, null)
                    logDebug {
                        found.toString()
                    }
                    vm.launch(WifiConnectSuspend(vm, found))
                    Unit
                }
                if (connecting == null) {
                    // Any content without credentials turns on manual connect, whether or not a
                    // warning follows.
                    vm.setState(vm.state.copy(showManualConnect = true))
                    // The same invalid code is reported again only after five seconds
                    val showWarning = synchronized(ScanQrViewModel::class) {
                        // Analytics fires only the first time a given content is seen. One
                        // specific URL gets its own event instead of the generic invalid-code
                        // event.
                        if (content !in vm.state.invalidQrCodes) {
                            AnalyticsTracker.logEvent(
                                if (content == "http://192.168.0.1/index.html") AnalyticsEvent.ScanQrCode.RESULT_SCAN_SECOND_QR_CODE else AnalyticsEvent.ScanQrCode.RESULT_SCAN_INVALID_QR_CODE, null)
                        }
                        val instance = Calendar.getInstance()
                        // Field 13 is Calendar.SECOND, so instance is now minus five seconds.
                        instance.add(13, -5)
                        // A null warningShown makes before() yield null, and null != false is
                        // true, so a warning always shows then. warningShown is shared by all
                        // codes, so any new code shows at once. For a repeat at 3 s after the last
                        // warning, the cutoff lies before that warning and nothing shows; at 7 s
                        // it lies after it and the warning shows again.
                        if (content !in vm.state.invalidQrCodes || vm.state.warningShown?.before(instance) != false) {
                            // The content is recorded and the time is stamped together, which
                            // restarts the five-second window.
                            vm.setState(vm.state.copy(invalidQrCodes = vm.state.invalidQrCodes.plus(content), warningShown = Calendar.getInstance()))
                            true
                        } else {
                            false
                        }
                    }
                    if (showWarning) {
                        // The message depends on whether the content was that one specific URL.
                        vm.scanRepository.show(SnackbarContent(null, 2, if(content == "http://192.168.0.1/index.html") R.string.wifi_connect_second_qr_code else R.string.click_to_allow_camera))
                    }
                }
            }
            Unit
        }
        28 -> {
            val file = p as PickedFile
            val handler = receiver as DownloadController
            AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_SHARE_FILE, null)
            val fileUri = file.uri
            // Without a URI only the analytics event is sent.
            if (fileUri != null) {
                val contentType = file.contentType
                val ctx = handler.appContext.value.context
                val shareUri = toShareableUri(ctx, fileUri)
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, shareUri)
                    type = contentType
                    // The read grant lets the receiving app open the shared URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val chooser = Intent.createChooser(shareIntent, null)
                // FLAG_ACTIVITY_NEW_TASK is needed when ctx is not an Activity context.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(chooser)
            }
            Unit
        }
        else -> {
            // Any kind other than 0 to 28 lands here and opens the picked file in a viewer app.
            val file = p as PickedFile
            val handler = receiver as DownloadController
            AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_SHOW_FILE, null)
            val fileUri = file.uri
            if (fileUri != null) {
                val contentType = file.contentType
                // The holder supplies both the context for the intent and the snackbar manager
                // used when opening fails.
                val contextHolder = handler.snackbarContext.value
                val ctx = contextHolder.context
                val shareUri = toShareableUri(ctx, fileUri)
                val viewIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    setDataAndType(shareUri, contentType)
                    // Both flags go in one call. The read grant covers the URI set by
                    // setDataAndType.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                try {
                    ctx.startActivity(viewIntent, null)
                } catch (e: ActivityNotFoundException) {
                    AnalyticsTracker.recordException(e)
                    contextHolder.snackbarManager.show(SnackbarContent(null, 2, R.string.no_apps_to_open_file))
                } catch (e: IllegalStateException) {
                    AnalyticsTracker.recordException(e)
                    contextHolder.snackbarManager.show(SnackbarContent(null, 2, R.string.no_apps_to_open_file))
                }
            }
            Unit
        }
        }
    }
}
