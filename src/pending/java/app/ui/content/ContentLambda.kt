/*
 * Runs one of fifteen composable bodies, picked by the kind field fixed at construction, using
 * three captured values whose types each branch casts them to. Each invoke gets a scope object and
 * the composer, and most branches also get an int flag word as the third argument; branches 3, 7,
 * 9 and the else branch never read it. Callbacks built inside a branch are handed to composer.b0,
 * and the value read back with composer.G is reused unless a change check or the nullKey sentinel
 * forces a rebuild. On every path each composer.S call is closed by a composer.p(false), and each
 * layout node opened with composer.V is closed by composer.p(true).
 */
package app.ui.content

import D1.K_2
import G0.A0_2
import G0.I3_2
import G0.R3_2
import G0.u0_2
import J0.a0_2
import actions.ClickLambda
import actions.StateUpdateLambda
import ads.AdPlacement
import c1.S_2
import callbacks.ValueLambda
import theme.cache.CardContent
import com.google.android.gms.internal.measurement.A2_2
import app.util.ActionButtons
import components.EventCardsKt
import app.util.GameCardContent
import app.util.GameCardsKt
import components.ImageSource
import components.ListHeaderKt
import app.util.NativeAdComposablesKt
import components.SectionHeaderKt
import components.SpacersKt
import cz.bramenex.prilazo.feature.games.model.Game
import app.analytics.DispatchLambda
import eshop.SwitchLambda
import app.state.GamesEvent
import app.calendar.ui.FlagKeys
import feed.FeedItem
import flags.FeatureFlags
import app.games.search.GamesFilterState
import app.games.search.GamesListState2
import app.games.search.GamesSearchState2
import handlers.CardCallbacks
import menu.PriceItemLambda
import navigation.NavigateLambda
import app.news.NewsScreens
import newsfeed.NewsState
import options.SelectOptionLambda
import paywall.PlanContentLambda
import paywall.PlanOptionKt
import platforms.UpNextState
import app.games3.EshopPrice
import q0.l0_2
import q0.n0_2
import app.ui.actions.ReceiverDispatchFunction
import games.ui.GamesScreenKt
import screens.LinkOpener
import app.sync.ThemeState
import stores.StoreLinks
import app.lifetime.PaywallState
import app.lifetime.SubscriptionState
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import theme.AppShapes
import theme.ThemeLocals
import widgets.FooterKt
import widgets.PainterKt
import widgets.ResourceStringsKt
import app.ui.ScrollableItemList
import app.ui.ThemeScreenKt

/**
 * Composable content lambdas of several screens; [kind] selects which body runs.
 */
public final class ContentLambda(
    @JvmField public val firstCapture: Any?,
    @JvmField public val secondCapture: Any?,
    @JvmField public val thirdCapture: Any?,
    @JvmField public val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the kind 12 pill, but stores the arguments out of order: onClick becomes
     * firstCapture, iconRes becomes secondCapture and text becomes thirdCapture, which matches the
     * casts in branch 12.
     */
    public constructor(onClick: () -> Unit, text: String, iconRes: Int?) : this(onClick, iconRes, text, 12)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Starting point for every modifier chain built below; it is read once per call, before
        // the branch is chosen.
        val modifier = V0.o_2.T
        // Sentinel compared by identity with composer.G(). When G returns it, a callback is built
        // and stored whatever the change check reported.
        val nullKey = J0.l.a
        // Every branch returns Unit; the Any return type exists only to satisfy Function3.
        val unit = kotlin.Unit
        when (kind) {
            0 -> {
                // The casts run before the flag test, so a scope or composer of the wrong type
                // throws even when the body would be bypassed.
                val column = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                // Masking with 0x51 keeps bits 0, 4 and 6, and the result equals 16 only when bit
                // 4 is the only one of those set. For flags 16 the test passes, and if
                // composer.x() is also true only composer.K() runs. For flags 17 or 80 the mask
                // gives 17 or 80, so the body runs. Every branch that reads p3 is guarded by the
                // same test.
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The column scope is not used. The card receives the content, callbacks and
                    // string captures, plus constant arguments that are the same on every call.
                    GameCardsKt.GameCard(
                        firstCapture as CardContent,
                        secondCapture as CardCallbacks,
                        thirdCapture as String,
                        false,
                        false,
                        composer,
                        27656,
                        0
                    )
                }
                return unit
            }
            1 -> {
                val lazyItem = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The header receives the captured state, a one-argument click callback and
                    // the payload exactly as captured.
                    val state = firstCapture as a0_2<*>
                    val onClick = secondCapture as Function1<Any?, Unit>
                    val payload = thirdCapture as ja.a_2
                    ListHeaderKt.ListHeader(state, onClick, payload, composer, 512)
                }
                return unit
            }
            2 -> {
                val column = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Each element of the captured list is cast to EshopPrice, so an element of
                    // any other type throws ClassCastException when it is reached.
                    val items = firstCapture as List<*>
                    items.forEachIndexed { index, item ->
                        val priceItem = item as EshopPrice
                        composer.S(559825001)
                        // Dividers go only between rows. With three prices, indices 1 and 2 each
                        // get one, giving two dividers and none above the first row; the colour is
                        // read from LocalAppColors each time.
                        if (index > 0) {
                            val separatorColor = (composer.k(ThemeLocals.LocalAppColors) as AppColors).content
                            ScrollableItemList.Divider(separatorColor, composer, 0, 0)
                        }
                        composer.p(false)
                        // Row content and the click are built fresh for each price, with no
                        // caching. The click receives the navigator, that price and the captured
                        // state.
                        val itemContent = R0.b_2.b(composer, 440502479, PriceItemLambda(priceItem, 5))
                        val onPriceClick = SwitchLambda(secondCapture as ContentNavigator, priceItem, thirdCapture as a0_2<*>, 4)
                        G0.e_2.b(itemContent, onPriceClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
                return unit
            }
            3 -> {
                // This branch has no flag word; p3 is never cast, so the body runs on every call.
                val scope = p1 as FeedItem
                val composer = p2 as J0.p_2
                composer.S(1223238271)
                // This local shadows the kind field; from here on it is the item's position in the
                // feed.
                val kind = scope.index
                // The Events native ad banner is drawn above the item at position 3 and no other,
                // with padding taken from screenPadding.
                if (kind == 3) {
                    val headerType = AdPlacement.Events
                    val padding = AppDimens.screenPadding
                    val labelPadding = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(modifier, padding, 0.0f, 2), 0.0f, padding, 0.0f, 0.0f, 13)
                    NativeAdComposablesKt.NativeAdBanner(headerType, labelPadding, composer, 54)
                }
                composer.p(false)
                // A null value draws EventCardPlaceholder with thirdCapture instead of a card;
                // eventHandled records which of the two ran.
                val event = scope.value as GamesEvent?
                composer.S(1223238627)
                var eventHandled = false
                if (event != null) {
                    val eventDispatch = secondCapture as ContentNavigator
                    EventCardsKt.EventCard(event, eventDispatch, composer, 8)
                    eventHandled = true
                }
                composer.p(false)
                composer.S(1223238616)
                if (!eventHandled) {
                    val loadCallback = thirdCapture as ja.a_2
                    EventCardsKt.EventCardPlaceholder(loadCallback, composer, 8)
                }
                composer.p(false)
                // A spacer sized by screenPadding follows only the item whose index equals
                // firstCapture's b() minus one. If b() returns 10, that is index 9.
                if (kind == (firstCapture as q4.c_2<*>).b() - 1) {
                    val bottomSpacer = androidx.compose.foundation.layout.c_2.c(modifier, AppDimens.screenPadding)
                    q0.e_2.b(composer, bottomSpacer)
                }
                return unit
            }
            4 -> {
                val column = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val rowPolicy = l0_2.b(q0.n_2.a, V0.b_2.z0, composer, 0)
                    val compositionId = composer.P
                    val locals = composer.m()
                    val rowModifier = V0.a_2.d(composer, modifier)
                    val factory = u1.k_2.b
                    // Emits the layout node and applies its measure policy, locals and modifier.
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                    J0.d_2.V(u1.k_2.f, composer, locals)
                    val setter = u1.k_2.j
                    // The setter is called only when composer.O is true or the stored value
                    // differs from compositionId, so an unchanged id leads to no call.
                    if (composer.O || composer.G() != compositionId) {
                        A2_2.q(compositionId, composer, compositionId, setter)
                    }
                    J0.d_2.V(u1.k_2.d, composer, rowModifier)
                    composer.S(-1344268704)
                    // All three plan options read the same firstCapture selector. They differ only
                    // in the number given to SelectOptionLambda (1, 2, 3) and the
                    // PlanContentLambda index (0, 1, 2), and each has its own cached callback.
                    val onMonthlySelect = firstCapture as Function1<Any?, Unit>
                    val monthlyChanged = composer.h(onMonthlySelect)
                    var monthlyCallback = composer.G()
                    // The callback is rebuilt and stored with b0 when h reports that
                    // onMonthlySelect changed or G returns nullKey. Otherwise the stored value is
                    // reused as the click.
                    if (monthlyChanged || monthlyCallback === nullKey) {
                        monthlyCallback = SelectOptionLambda(1, onMonthlySelect)
                        composer.b0(monthlyCallback)
                    }
                    val monthlyClick = monthlyCallback as () -> Unit
                    composer.p(false)
                    val subscriptionState = secondCapture as SubscriptionState
                    // The PaywallState capture is called productId here. Together with
                    // subscriptionState it reaches each option's content unchanged.
                    val productId = thirdCapture as PaywallState
                    PlanOptionKt.PlanOption(
                        monthlyClick,
                        R0.b_2.b(composer, 2060554929, PlanContentLambda(subscriptionState, productId, 0)),
                        composer,
                        3462
                    )
                    // Second option: identical caching, with selector number 2 and content index
                    // 1.
                    composer.S(-1344267930)
                    val onPopularSelect = firstCapture as Function1<Any?, Unit>
                    val popularChanged = composer.h(onPopularSelect)
                    var popularCallback = composer.G()
                    if (popularChanged || popularCallback === nullKey) {
                        popularCallback = SelectOptionLambda(2, onPopularSelect)
                        composer.b0(popularCallback)
                    }
                    val popularClick = popularCallback as () -> Unit
                    composer.p(false)
                    PlanOptionKt.PlanOption(
                        popularClick,
                        R0.b_2.b(composer, -1037634712, PlanContentLambda(subscriptionState, productId, 1)),
                        composer,
                        3462
                    )
                    // Third option: identical caching, with selector number 3 and content index 2.
                    composer.S(-1344267119)
                    val onYearlySelect = firstCapture as Function1<Any?, Unit>
                    val yearlyChanged = composer.h(onYearlySelect)
                    var yearlyCallback = composer.G()
                    if (yearlyChanged || yearlyCallback === nullKey) {
                        yearlyCallback = SelectOptionLambda(3, onYearlySelect)
                        composer.b0(yearlyCallback)
                    }
                    val yearlyClick = yearlyCallback as () -> Unit
                    composer.p(false)
                    PlanOptionKt.PlanOption(
                        yearlyClick,
                        R0.b_2.b(composer, 1849121833, PlanContentLambda(subscriptionState, productId, 2)),
                        composer,
                        3462
                    )
                    // Closes the row node opened by composer.V above, after all three options have
                    // been drawn.
                    composer.p(true)
                }
                return unit
            }
            5 -> {
                val sectionKey = p1 as s0.m
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val platform = firstCapture as UpNextState
                    val selectPlatform = secondCapture as Function1<Any?, Unit>
                    val onRegionChange = thirdCapture as ja.a_2
                    // The "Up Next" title is a literal string, not a resource. The entries come
                    // from the captured UpNextState, and the two callbacks are passed through
                    // uncached.
                    SectionHeaderKt.SectionHeader("Up Next", platform.entries, false, selectPlatform, null, onRegionChange, false, null, false, false, null, null, composer, 1860038, 0, 3968)
                }
                return unit
            }
            6 -> {
                val scope = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The selector shows the currently selected theme and calls the secondCapture
                    // callback directly, without caching.
                    val themeValue = (firstCapture as ThemeState).selectedTheme
                    val stylePickerClick = secondCapture as () -> Unit
                    ThemeScreenKt.ThemeSelector(themeValue, stylePickerClick, composer, 0)
                    ScrollableItemList.Divider(0L, composer, 0, 1)
                    composer.S(-1700018414)
                    // thirdCapture is wrapped in a new ValueLambda only when h reports a change or
                    // G returns nullKey. That wrapper is what StylePicker calls.
                    val onStyleSelect = thirdCapture
                    val stylePickerChanged = composer.h(onStyleSelect)
                    var stylePickerCallback = composer.G()
                    if (stylePickerChanged || stylePickerCallback === nullKey) {
                        stylePickerCallback = ValueLambda(onStyleSelect, 1)
                        composer.b0(stylePickerCallback)
                    }
                    val styleSelect = stylePickerCallback as Function1<Any?, Unit>
                    composer.p(false)
                    ThemeScreenKt.StylePicker(styleSelect, composer, 0)
                }
                return unit
            }
            7 -> {
                val boxScope = p1 as j0.o_2
                val composer = p2 as J0.p_2
                // This branch has no flag test: the box body always runs and p3 is ignored.
                val downloadPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                val compositionId = composer.P
                val locals = composer.m()
                val rowModifier = V0.a_2.d(composer, modifier)
                val factory = u1.k_2.b
                composer.V()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.e0()
                }
                J0.d_2.V(u1.k_2.g, composer, downloadPolicy)
                J0.d_2.V(u1.k_2.f, composer, locals)
                val setter = u1.k_2.j
                if (composer.O || composer.G() != compositionId) {
                    A2_2.q(compositionId, composer, compositionId, setter)
                }
                J0.d_2.V(u1.k_2.d, composer, rowModifier)
                val boxShape = AppShapes.defaultShape
                val colorsLocal = ThemeLocals.LocalAppColors
                val overrideCenter = (composer.k(colorsLocal) as AppColors).accent
                val overrideEnd = (composer.k(colorsLocal) as AppColors).onAccent
                val topPadding = AppDimens.mediumPadding
                val boxModifier = androidx.compose.foundation.layout.a_2.j(modifier, topPadding)
                composer.S(-1447600682)
                val store = firstCapture as a0_2<*>
                // The store state is checked with f, while the receiver below is checked with h.
                // In both cases a true result rebuilds the callback.
                val storeChanged = composer.f(store)
                var downloadClick = composer.G()
                if (storeChanged || downloadClick === nullKey) {
                    downloadClick = StateUpdateLambda(store, 5)
                    composer.b0(downloadClick)
                }
                val sizeCallback = downloadClick as Function1<Any?, Unit>
                composer.p(false)
                // The modifier returned by a_2.f carries sizeCallback and becomes the modifier
                // argument of the u0_2.a call below.
                val clickHandled = androidx.compose.ui.layout.a_2.f(boxModifier, sizeCallback)
                composer.S(-1447601112)
                val receiver = secondCapture as ReceiverDispatchFunction
                val receiverChanged = composer.h(receiver)
                val dispatcher = thirdCapture as a0_2<*>
                // Uses or rather than ||, so composer.h and composer.f both run on every call, not
                // only when the first one returns false.
                val dispatcherChanged = receiverChanged or composer.f(dispatcher)
                var openDownloadsPage = composer.G()
                if (dispatcherChanged || openDownloadsPage === nullKey) {
                    // Rebuilt when either the receiver or the dispatcher changed. NavigateLambda
                    // receives both of them along with 17.
                    openDownloadsPage = NavigateLambda(receiver, 17, dispatcher)
                    composer.b0(openDownloadsPage)
                }
                val openClick = openDownloadsPage as () -> Unit
                composer.p(false)
                // Drawn with the default shape and the accent and onAccent colours. The Footer
                // follows inside the same node, before it is closed.
                u0_2.a(openClick, clickHandled, boxShape, overrideCenter, overrideEnd, null, null, FlagKeys.content, composer, 12583296)
                FooterKt.Footer(0, composer)
                composer.p(true)
                return unit
            }
            8 -> {
                val lazyItem = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val compositionId = composer.P
                    val locals = composer.m()
                    val rowModifier = V0.a_2.d(composer, modifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
                    J0.d_2.V(u1.k_2.f, composer, locals)
                    val setter = u1.k_2.j
                    if (composer.O || composer.G() != compositionId) {
                        A2_2.q(compositionId, composer, compositionId, setter)
                    }
                    J0.d_2.V(u1.k_2.d, composer, rowModifier)
                    // hasResults is checked first, so a state with results that is also loading
                    // shows GamesContent, not the placeholder.
                    val uiState = firstCapture as GamesListState2
                    if (uiState.hasResults) {
                        composer.S(1873847719)
                        val uiEvent = secondCapture as Function1<Any?, Unit>
                        GamesScreenKt.GamesContent(uiState, uiEvent, composer, 70)
                        composer.p(false)
                    } else if (uiState.isLoading) {
                        composer.S(1873847810)
                        val openFilters = thirdCapture as ja.a_2
                        GamesScreenKt.GamesPlaceholder(openFilters, composer, 70)
                        composer.p(false)
                    } else {
                        // With neither results nor loading, an empty S/p pair is emitted and
                        // nothing is drawn inside the column.
                        composer.S(1873847842)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                return unit
            }
            9 -> {
                // Like branch 3, this takes no flag word and draws on every call.
                val item = p1 as FeedItem
                val composer = p2 as J0.p_2
                composer.S(-1940541565)
                // The Gallery native ad card is drawn above the item at position 5 and no other.
                if (item.index == 5) {
                    val adType = AdPlacement.Gallery
                    NativeAdComposablesKt.NativeAdCard(null, composer, 6)
                }
                composer.p(false)
                // A null game draws GameRowPlaceholder with the same first and last flags and the
                // firstCapture callback; handled records which path ran.
                val game = item.value as Game?
                composer.S(-1940541405)
                var handled = false
                if (game != null) {
                    val filterState = thirdCapture as GamesFilterState
                    val showPlatforms = filterState.showPlatforms
                    val clickAction = secondCapture as Function1<Any?, Unit>
                    val firstItem = item.isFirst
                    val lastItem = item.isLast
                    // showPlatforms comes from the captured filter state here, whereas branch 10
                    // reads FeatureFlags for each row.
                    GameCardContent.GameRow(game, clickAction, firstItem, lastItem, null, null, 0L, showPlatforms, false, 0.0f, composer, 8, 880)
                    handled = true
                }
                composer.p(false)
                if (!handled) {
                    GameCardContent.GameRowPlaceholder(item.isFirst, item.isLast, firstCapture as ja.a_2, null, 0L, composer, 512, 24)
                }
                return unit
            }
            10 -> {
                val column = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.S(-1494045478)
                    val state = firstCapture as GamesSearchState2
                    // One row is drawn for each game, with the first and last flags taken from the
                    // index. With three games, index 0 is first and index 2 is last; a single
                    // game's row is both first and last.
                    state.games.forEachIndexed { index, game ->
                        val isFirst = index == 0
                        val isLast = state.games.size - 1 == index
                        val highlightColor = (composer.k(ThemeLocals.LocalAppColors) as AppColors).cardBackground
                        // The card colour and FeatureFlags.isEnabled() are read again for every
                        // row instead of once per list.
                        val showPlatforms = FeatureFlags.isEnabled()
                        val clickAction = thirdCapture as Function1<Any?, Unit>
                        GameCardContent.GameRow(game, clickAction, isFirst, isLast, null, null, highlightColor, showPlatforms, false, 0.0f, composer, 8, 816)
                    }
                    composer.p(false)
                    composer.S(-1494044978)
                    // While isLoadingMore is true, six placeholder rows follow the real rows,
                    // marked first at 0 and last at 5, independently of the real list. The
                    // placeholders take secondCapture as their callback, while the real rows take
                    // thirdCapture.
                    if (state.isLoadingMore) {
                        for (pageItem in 0 until 6) {
                            val isFirst = pageItem == 0
                            val isLast = pageItem == 5
                            val highlightColor = (composer.k(ThemeLocals.LocalAppColors) as AppColors).cardBackground
                            val clickAction = secondCapture as ja.a_2
                            GameCardContent.GameRowPlaceholder(isFirst, isLast, clickAction, null, highlightColor, composer, 512, 8)
                        }
                    }
                    composer.p(false)
                    // The attribution comes after all rows and placeholders, with bottomPadding
                    // below it, and is drawn even when the list is empty.
                    val spacer = androidx.compose.foundation.layout.a_2.n(V0.o_2.T, 0.0f, 0.0f, 0.0f, AppDimens.bottomPadding, 7)
                    ImageSource.Attribution(spacer, null, false, composer, 390, 2)
                }
                return unit
            }
            11 -> {
                val textButton = p1 as n0_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val typography = (composer.k(ThemeLocals.LocalAppTypography) as R3_2).m_2
                    // The label style is built from the typography's m_2 style, with firstCapture
                    // and I1.k_2.x0 among its arguments.
                    val textStyle = K_2.a(typography, 0L, 0L, I1.k_2.x0, null, 0L, null, firstCapture as S_2, 0, 0L, null, null, 16769019)
                    val labelColors = secondCapture as G0.p_2
                    val buttonLabel = thirdCapture as String
                    // The text colour comes from the b field of the captured colour set, and the
                    // label string is thirdCapture.
                    I3_2.b(buttonLabel, null, labelColors.b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                }
                return unit
            }
            12 -> {
                val column = p1 as q0.y_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val rowArrangement = V0.b_2.A0
                    val rowModifier = V0.o_2.T
                    composer.S(-38344826)
                    // ClickLambda(13, ...) wraps firstCapture and is rebuilt only on a change or
                    // nullKey. It is the click for the whole pill.
                    val clickCallback = firstCapture as () -> Unit
                    val clickChanged = composer.h(clickCallback)
                    var toggleClick = composer.G()
                    if (clickChanged || toggleClick === nullKey) {
                        toggleClick = ClickLambda(13, clickCallback)
                        composer.b0(toggleClick)
                    }
                    val onToggle = toggleClick as () -> Unit
                    composer.p(false)
                    // onToggle enters the modifier chain first, then c_2.b is applied, then the
                    // padding taken from mediumPadding and smallPadding.
                    val pill = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.a_2.e(rowModifier, false, null, null, onToggle, 7), 0.0f, 32, 1)
                    val pillHorizontal = AppDimens.mediumPadding
                    val pillVertical = AppDimens.smallPadding
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(pill, pillHorizontal, pillVertical)
                    val rowPolicy = l0_2.b(q0.n_2.a, rowArrangement, composer, 48)
                    val compositionId = composer.P
                    val locals = composer.m()
                    val contentModifier = V0.a_2.d(composer, paddedModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                    J0.d_2.V(u1.k_2.f, composer, locals)
                    val setter = u1.k_2.j
                    if (composer.O || composer.G() != compositionId) {
                        A2_2.q(compositionId, composer, compositionId, setter)
                    }
                    J0.d_2.V(u1.k_2.d, composer, contentModifier)
                    val textStyle = (composer.k(ThemeLocals.LocalAppTypography) as R3_2).n
                    val whiteColor = c1.v_2.g
                    val selectorText = thirdCapture as String
                    I3_2.b(selectorText, null, whiteColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530)
                    composer.S(-418398150)
                    // The icon and the gap before it appear only when iconRes is non-null. The gap
                    // reuses smallPadding, and the tint is derived from the content colour, with
                    // 0.6f passed to c1.v_2.b.
                    val iconRes = secondCapture as Int?
                    if (iconRes != null) {
                        SpacersKt.HorizontalSpace(pillVertical, composer, 6)
                        val painter = PainterKt.painter(iconRes, composer, 0)
                        val arrowColor = (composer.k(ThemeLocals.LocalAppColors) as AppColors).content
                        val tintedColor = c1.v_2.b(arrowColor, 0.6f, 0.0f, 0.0f, 0.0f, 14)
                        A0_2.b(painter, null, androidx.compose.foundation.layout.c_2.i(rowModifier, AppDimens.iconSize), tintedColor, composer, 440, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return unit
            }
            13 -> {
                val scope = p1 as q0.U_2
                val composer = p2 as J0.p_2
                val flags = p3 as Int
                if ((flags and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val platformObject = firstCapture as StoreLinks
                    // When links is non-null, one ActionButton is drawn per map entry, all with
                    // the same fixed icon resource. Each entry gets its own cached click, holding
                    // the opener and that entry's route.
                    if (platformObject.links != null) {
                        composer.S(66112166)
                        for (entry in platformObject.links) {
                            val nameRes = entry.key
                            val routeString = entry.value
                            val buttonText = ResourceStringsKt.stringOf(nameRes, composer)
                            val iconRes: Int? = 2131231104
                            composer.S(-240023197)
                            val storeDispatch = secondCapture as LinkOpener
                            // or evaluates both checks every time, so a changed route rebuilds
                            // only that entry's DispatchLambda, even when the opener is unchanged.
                            val changedDispatch = composer.h(storeDispatch) or composer.f(routeString)
                            var dispatchClick = composer.G()
                            if (changedDispatch || dispatchClick === nullKey) {
                                dispatchClick = DispatchLambda(storeDispatch, 23, routeString)
                                composer.b0(dispatchClick)
                            }
                            val onLinkClick = dispatchClick as () -> Unit
                            composer.p(false)
                            ActionButtons.ActionButton(buttonText, iconRes, onLinkClick, composer, 48, 0)
                        }
                        composer.p(false)
                    } else {
                        composer.S(66112623)
                        // With no links, exactly two placeholders are drawn, and both receive
                        // thirdCapture.
                        for (slot in 0 until 2) {
                            val fallbackClick = thirdCapture as ja.a_2
                            ActionButtons.ActionButtonPlaceholder(fallbackClick, composer, 8)
                        }
                        composer.p(false)
                    }
                }
                return unit
            }
            else -> {
                // Reached for any kind outside 0 to 13, and p3 is not read. A non-null article
                // shows NewsContent with secondCapture as its callback; otherwise NewsPlaceholder
                // gets thirdCapture.
                val boxScope = p1 as j0.o_2
                val composer = p2 as J0.p_2
                val uiState = firstCapture as NewsState
                if (uiState.article != null) {
                    composer.S(-112105319)
                    val resultState = secondCapture as Function1<Any?, Unit>
                    NewsScreens.NewsContent(uiState.article, resultState, composer, 8)
                    composer.p(false)
                } else {
                    composer.S(-112105166)
                    val retryAction = thirdCapture as ja.a_2
                    NewsScreens.NewsPlaceholder(retryAction, null, composer, 8)
                    composer.p(false)
                }
                return unit
            }
        }
    }
}
