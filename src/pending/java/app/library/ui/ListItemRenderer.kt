/*
 * Draws one item of a lazy list or an animated screen entry, with kind choosing among ten item
 * layouts. first, second and third are cast differently in each branch: usually first is the item
 * list and the others are screen state, a view model or a click handler. Every list branch first
 * combines the changed flags with composer checks and may only call composer.K(). Otherwise it
 * reads the item at index and emits a card, a row or an icon. Click lambdas are reused from the
 * composer unless one of their inputs changed.
 */
package app.library.ui

import ads.AdScreen
import analytics.IconClickLambda
import com.google.android.gms.internal.measurement.A2_2
import components.GalleryCallerBlock
import components.GameCard
import app.util.GameItem
import components.IconItem
import components.ScreenContent
import eshop.EshopCountry
import countrylambdas.CountryClickLambda
import countrypicker.CountryPickerState
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import cz.bramenex.prilazo.feature.games.model.Game
import favorites.ScreenState
import favoritetype.FavoriteAction
import app.lambda.SwitchLambda
import app.ui.actions.ReceiverDispatchFunction
import gamelist.ActionDispatcher
import app.ui.slider.GenreClickLambda
import app.games3.GenreInfo
import iconsettings.IconSettingsState
import icons.AppIcon
import mainscreen.MainViewModel
import scan.ScanState
import search.GamesListState
import app.games.search.GamesSearchState
import app.games.search.GenresState
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import theme.AppShapes
import theme.AppTheme
import widgets.CountryRow
import widgets.LoadingIndicator
import widgets.painterFor
import widgets.textFor

/** Item content of the app's lazy lists; [kind] selects which list the item belongs to. */
class ListItemRenderer(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    kotlin.jvm.internal.n_2(4), Bd.p_2 {

    /**
     * o1 is the item scope, o2 the index, o3 the composer and o5 the changed flags. Kind 7 instead
     * takes an animated scope and a nullable entry in o1 and o2, and ignores o5.
     */
    override fun h(o1: Any?, o2: Any?, o3: Any?, o5: Any?): Any? {
        // Compared by identity with the result of composer.G(). A fresh click lambda is built when
        // this value comes back, as well as when an input changed.
        val emptyValue = J0.l.a
        when (kind) {
            0 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                // If the bits under 6 are clear, this ORs in 4 when composer.f(itemScope) is true
                // and 2 otherwise. Otherwise changed is kept as is.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                // The index bits are added the same way, with 32 or 16. Example: changed = 128,
                // composer.f false and composer.d false gives 128|2|16 = 146, which survives the
                // 0x93 mask. Then, if composer.x() is true, only composer.K() runs. With changed =
                // 0 the masked value is at most 20, so content is always emitted.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    // The list index is trusted as is; an index past the end of first throws.
                    val game = (first as List<*>)[index] as Game
                    val section = second as ScreenState
                    val category = section.category
                    val wishlist = FavoriteAction.WISHLIST
                    val dispatcher = third as ActionDispatcher
                    val games = section.games
                    // Wishlist items use GameItem. Every other category uses GameCard, which also
                    // receives section.showDetail.
                    if (category == wishlist) {
                        composer.S(-1400248907)
                        // The first and last flags come from section.games, not from first, so
                        // both lists are expected to match in length.
                        GameItem(game, dispatcher, index == 0, index == games.lastIndex, 0L, composer, 8)
                        composer.p(false)
                    } else {
                        composer.S(-1400248784)
                        GameCard(game, dispatcher, index == 0, index == games.lastIndex, null, null, 0L, section.showDetail, false, 0.0f,
                            composer, 8, 880)
                        composer.p(false)
                    }
                }
            }
            1 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val game = (first as List<*>)[index] as GallerySectionName.Game
                    composer.S(-1712906295)
                    // A LoadingIndicator is drawn above every item except the first.
                    if (index != 0) {
                        LoadingIndicator(0L, composer, 0, 1)
                    }
                    composer.p(false)
                    val alignment = V0.b_2.A0
                    val modifier = V0.o_2.T
                    composer.S(-1447602969)
                    val expandedState = second as J0.a0_2
                    // The SwitchLambda is rebuilt only when expandedState, game or callback
                    // reports a change.
                    val invalid = composer.f(expandedState) or composer.f(game)
                    val callback = third as ReceiverDispatchFunction
                    val invalidAll = invalid or composer.h(callback)
                    var onClick = composer.G()
                    if (invalidAll || onClick === emptyValue) {
                        onClick = SwitchLambda(expandedState, game, callback, 7)
                        composer.b0(onClick)
                    }
                    val clickAction = onClick as Bd.a_2
                    composer.p(false)
                    // The click handler is attached before the size modifiers are chained on.
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.a_2.e(modifier,
                        false, null, null, clickAction, 7).i(androidx.compose.foundation.layout.c_2.a), 0.0f, 48, 1)
                    val verticalPadding = AppDimens.smallPadding
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(rowModifier, AppDimens.screenPadding, verticalPadding)
                    val measurePolicy = q0.l0_2.b(q0.n_2.a, alignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = V0.a_2.d(composer, paddedModifier)
                    val nodeFactory = u1.k_2.b
                    composer.V()
                    // nodeFactory is passed to composer.l only on the composer.O branch; the other
                    // branch calls composer.e0 instead.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setCompositeKeyHash = u1.k_2.j
                    // The key hash is written when composer.O is true or composer.G() no longer
                    // equals it.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A2_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedModifier)
                    // Only the game name is shown, in the k style of the theme's typography.
                    G0.I3_2.b(game.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(AppTheme.LocalTypography) as G0.R3_2).k, composer, 0, 0, 65534)
                    composer.p(true)
                }
            }
            2 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((6 and changed) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val game = (first as List<*>)[index] as Game
                    val isFirst = index == 0
                    // Last is measured against ScanState.games. For example, four games make index
                    // 3 the last card.
                    val isLast = ((second as ScanState).games as Collection<*>).size - 1 == index
                    // No showDetail flag is passed here, unlike kinds 0 and 5.
                    GameCard(game, third as T0.s_2, isFirst, isLast, null, null, 0L, false, false, 0.0f, composer, 8, 1008)
                }
            }
            3 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val genre = (first as List<*>)[index] as GenreInfo
                    composer.S(315287741)
                    if (index != 0) {
                        LoadingIndicator(0L, composer, 0, 1)
                    }
                    composer.p(false)
                    val alignment = V0.b_2.A0
                    val modifier = V0.o_2.T
                    composer.S(238659181)
                    // The GenreClickLambda is rebuilt only when onGenreClick or genre changes.
                    val onGenreClick = second as Bd.k_2
                    val invalid = composer.h(onGenreClick) or composer.f(genre)
                    var onClick = composer.G()
                    if (invalid || onClick === emptyValue) {
                        onClick = GenreClickLambda(onGenreClick, genre, 2)
                        composer.b0(onClick)
                    }
                    val clickAction = onClick as Bd.a_2
                    composer.p(false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.a_2.e(modifier,
                        false, null, null, clickAction, 7).i(androidx.compose.foundation.layout.c_2.a), 0.0f, 56, 1)
                    val horizontalPadding = AppDimens.itemPadding
                    // The list-edge padding goes above index 0 and below genres.lastIndex only.
                    // With three genres, index 1 gets neither. A single genre gets both.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.k(rowModifier,
                        horizontalPadding, AppDimens.tinyPadding), 0.0f, if (index == 0) AppDimens.listEdgePadding else 0f, 0.0f,
                        if (index == (third as GenresState).genres.lastIndex) AppDimens.listEdgePadding else 0f, 5)
                    val measurePolicy = q0.l0_2.b(q0.n_2.a, alignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = V0.a_2.d(composer, paddedModifier)
                    val nodeFactory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setCompositeKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A2_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedModifier)
                    val rowScope = q0.o0.a
                    // The genre icon is drawn with the theme tint, on the icon background clipped
                    // to AppShapes.iconShape, with small padding.
                    val iconPainter = painterFor(genre.icon, composer, 0)
                    val colorsLocal = AppTheme.LocalColors
                    val iconTint = (composer.k(colorsLocal) as AppColors).iconTint
                    G0.A0_2.b(iconPainter, null,
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(modifier,
                            (composer.k(colorsLocal) as AppColors).iconBackground, AppShapes.iconShape), AppDimens.smallPadding),
                        iconTint, composer, 56, 0)
                    // This inserts a horizontalPadding gap between the icon and the title.
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, horizontalPadding))
                    val title = textFor(genre.title, composer)
                    val textStyle = (composer.k(AppTheme.LocalTypography) as G0.R3_2).h
                    // The title gets weight 1 in the row, so it takes the width left after the
                    // icon.
                    G0.I3_2.b(title, rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composer, 0, 0, 65532)
                    composer.p(true)
                }
            }
            4 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val game = (first as List<*>)[index] as Game
                    val isFirst = index == 0
                    // Last is measured against GamesSearchState.results, not against first.
                    val isLast = (second as GamesSearchState).results.size - 1 == index
                    GameCard(game, third as Bd.k_2, isFirst, isLast, null, null, 0L, false, false, 0.0f, composer, 12582920, 880)
                }
            }
            5 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val game = (first as List<*>)[index] as Game
                    composer.S(459703356)
                    // The gallery block is placed only before the sixth item, index 5. Shorter
                    // lists never show it.
                    if (index == 5) {
                        val screen = AdScreen.Gallery
                        GalleryCallerBlock(null, composer, 6)
                    }
                    composer.p(false)
                    val isFirst = index == 0
                    val listState = third as GamesListState
                    // Last comes from listState.games, and showDetail comes from the same state.
                    val isLast = index == listState.games.lastIndex
                    GameCard(game, second as Bd.k_2, isFirst, isLast, null, null, 0L, listState.showDetail, false, 0.0f, composer, 8, 880)
                }
            }
            6 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((6 and changed) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val icon = (first as List<*>)[index] as AppIcon
                    val iconState = second as IconSettingsState
                    // Active compares by identity with the active icon.
                    val isActive = iconState.activeIcon === icon
                    val selected = iconState.selectedIcon
                    // Selection falls back to the active icon only while nothing is selected. With
                    // active A and no selection, A is selected. Once B is selected, A stays active
                    // but is not selected.
                    val isSelected = selected === icon || selected == null && iconState.activeIcon === icon
                    composer.S(2072040025)
                    val viewModel = third as MainViewModel
                    val invalid = composer.h(viewModel) or composer.f(icon)
                    var onClick = composer.G()
                    if (invalid || onClick === emptyValue) {
                        // The IconClickLambda is rebuilt only when the view model or the icon
                        // changes.
                        onClick = IconClickLambda(viewModel, 15, icon)
                        composer.b0(onClick)
                    }
                    val clickAction = onClick as Bd.a_2
                    composer.p(false)
                    IconItem(icon, isActive, isSelected, false, clickAction, composer, 3072, 0)
                }
            }
            7 -> {
                val animatedScope = o1 as j0.g_2
                var entry = o2 as n4.l?
                val composer = o3 as J0.p_2
                // While the Boolean in second is false, the entry is replaced by the last equal
                // element of the entries list, searched from the end.
                if (!((second as J0.a0_2).getValue() as Boolean)) {
                    val entries = (third as J0.X0_2).getValue() as List<*>
                    val iterator = entries.listIterator(entries.size)
                    var match: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        if (entry == candidate as n4.l?) {
                            match = candidate
                            break
                        }
                    }
                    // If no element is equal, entry becomes null and nothing is drawn.
                    entry = match as n4.l?
                }
                if (entry != null) {
                    // The entry content is wrapped with the animated scope and handed to
                    // ScreenContent along with first.
                    val content = R0.b_2.c(-1263531443, o4.v_2(entry, 0, animatedScope), composer)
                    ScreenContent(entry, first as S0.i, content, composer, 384)
                }
            }
            8 -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val game = (first as List<*>)[index] as Game
                    val isFirst = index == 0
                    // Last is measured against the list in third, not against first.
                    val isLast = index == (third as List<*>).lastIndex
                    // second is passed to GameCard as the view model.
                    GameCard(game, second as MainViewModel, isFirst, isLast, null, null, 0L, false, false, 0.0f, composer, 12582920, 880)
                }
            }
            else -> {
                val itemScope = o1 as androidx.compose.foundation.lazy.a_2
                val index = (o2 as Number).toInt()
                val composer = o3 as J0.p_2
                val changed = (o5 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(itemScope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.K()
                } else {
                    val country = (first as List<*>)[index] as EshopCountry
                    composer.S(1441716360)
                    if (index != 0) {
                        LoadingIndicator(0L, composer, 0, 1)
                    }
                    composer.p(false)
                    // A country is selected when its code equals the state's selectedCode. A null
                    // selectedCode marks none, unless a country code is null as well.
                    val isSelected = (second as CountryPickerState).selectedCode == country.code
                    composer.S(-868739652)
                    val onCountryClick = third as Bd.k_2
                    val invalid = composer.h(onCountryClick) or composer.f(country)
                    var onClick = composer.G()
                    if (invalid || onClick === emptyValue) {
                        // The CountryClickLambda is rebuilt only when onCountryClick or country
                        // changes.
                        onClick = CountryClickLambda(onCountryClick, country, 2)
                        composer.b0(onClick)
                    }
                    val clickAction = onClick as Bd.a_2
                    composer.p(false)
                    CountryRow(country, isSelected, clickAction, null, composer, 0)
                }
            }
        }
        // Every kind returns Unit, whether it drew content or only called composer.K().
        return Unit
    }
}
