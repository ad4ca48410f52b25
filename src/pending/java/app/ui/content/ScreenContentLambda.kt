/*
 * Supplies composable bodies as one two-argument lambda whose branch field selects one of seven
 * screen layouts, and each layout reads its inputs from the five captured fields cast to the types
 * it needs. invoke takes the Composer and an integer of change flags. It skips the whole body when
 * the masked flags equal 2 and the composer is skipping. Otherwise it emits layout nodes by hand:
 * start a reusable node, create or reuse it, apply policy, locals, key hash and modifier, emit the
 * children, and end the node. Branches 1 and 5 instead pass top-bar and content lambdas to
 * G0.f2_2.a, and the last branch remembers an effect for a navigation entry.
 */
package app.ui.content

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import app.actions.ActionHandler
import app.util.Buttons
import app.components.SearchScreenParts
import app.components.TopBars
import app.details.DetailState
import app.dialog.DialogActionHandler
import app.header.HeaderState
import app.items.ItemActions
import app.lifetime.PaywallState
import app.onboarding.ViewState
import app.pager.PageIndicator
import app.player.PlayerAction
import app.search.SearchState
import app.sheets.SheetState
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import app.theme.AppShapes
import app.theme.AppTheme
import app.video.FileItem
import com.google.android.gms.internal.measurement.A2_2
import kotlin.jvm.internal.Lambda
import viewmodel.ActionButtons
import app.ui.ScrollableItemList
import viewmodel.Spacers

/**
 * The captured fields are typed Any?, and only the branch that runs decides what each one must be.
 * For example, branch 2 casts captured1 to ExoPlayer, while branch 5 casts it to ActionHandler. If
 * a value does not match its branch, the cast throws a ClassCastException at composition time, not
 * at construction.
 */
class ScreenContentLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val branch: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * p1 must be the Composer and p2 a Number holding change flags. Every branch casts them this
     * way before doing anything else.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Branches 0 to 5 are matched explicitly. Any other value, including a negative one, falls
        // through to the navigation-entry body at the end.
        when (branch) {
            0 -> {
                val composer = p1 as Composer
                // The flags are masked with 0xb, so only bits 0, 1 and 3 count. The body is
                // skipped only when that result is exactly 2 and the composer also reports
                // skipping. For example, a flag value of 6 masks to 2 and can skip, while 3 masks
                // to 3 and always recomposes.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val verticalArrangement = q0.n_2.c
                    val horizontalAlignment = V0.b_2.C0
                    // Outer column: page indicator, pager and the bottom buttons
                    val columnPolicy = q0.w_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    // The key hash and the composition-local map are read before the node starts,
                    // so they describe the position of the enclosing group rather than the new
                    // node.
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = V0.a_2.d(composer, modifier)
                    val nodeFactory = u1.k_2.b
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node at this slot is reused, so the emission order must stay
                    // the same between passes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = u1.k_2.g
                    J0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = u1.k_2.f
                    J0.d_2.V(setLocals, composer, columnLocals)
                    val setKeyHash = u1.k_2.j
                    // The key hash is reapplied only on insert or when it differs from the
                    // remembered value. Unchanged recompositions therefore do not call A2_2.q
                    // again.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A2_2.q(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = u1.k_2.d
                    J0.d_2.V(setModifier, composer, columnModifier)
                    val centerHorizontally = V0.b_2.D0
                    val indicatorModifier = HorizontalAlignElement(centerHorizontally)
                    // pagerState is shared by the page indicator, the pager in the box below, and
                    // the first-page check on the buttons. All three therefore follow the same
                    // current page.
                    val pagerState = captured0 as i6.x_2
                    PageIndicator.pageIndicator(pagerState, indicatorModifier, composer, 0)
                    // Box that takes the remaining height for the pager
                    val pagerBoxModifier = q0.y_2.a(modifier, 1.0f)
                    val boxPolicy = q0.s_2.e(V0.b_2.T, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = V0.a_2.d(composer, pagerBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, boxPolicy)
                    J0.d_2.V(setLocals, composer, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        A2_2.q(boxHash, composer, boxHash, setKeyHash)
                    }
                    J0.d_2.V(setModifier, composer, boxModifier)
                    val viewState = captured1 as ViewState
                    // The page count comes from viewState.pages.size, so the pager and
                    // viewState.pages must stay in step.
                    app.util.S4_2.a(viewState.pages.size, null, pagerState, false, 0.0f, null, null, null, null, false, e_2.a, composer, 0, 1018)
                    // This closes only the pager box. The outer column and the buttons column are
                    // still open and are closed by the two endNode calls at the end of this
                    // branch.
                    composer.endNode()
                    // Bottom column with the background color and the action buttons
                    val buttonsModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composer.consume(AppTheme.LocalColors) as AppColors).background,
                            c1.M_2.a,
                        ),
                        AppDimens.screenPadding,
                    )
                    val buttonsPolicy = q0.w_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val buttonsHash = composer.compoundKeyHash
                    val buttonsLocals = composer.currentCompositionLocalMap
                    val buttonsMaterialized = V0.a_2.d(composer, buttonsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, buttonsPolicy)
                    J0.d_2.V(setLocals, composer, buttonsLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                        A2_2.q(buttonsHash, composer, buttonsHash, setKeyHash)
                    }
                    J0.d_2.V(setModifier, composer, buttonsMaterialized)
                    // pagerState.k() is compared with 0. The resulting flag is passed, along with
                    // a content lambda built from captured4, to androidx.compose.animation.a_2.d.
                    val onFirstPage = pagerState.k() == 0
                    val firstPageAction = captured4 as l
                    androidx.compose.animation.a_2.d(
                        onFirstPage, null, null, null, null,
                        R0.b_2.b(composer, 1064137709, B0.f0_2(firstPageAction, 1)), composer, 1572870, 30,
                    )
                    val nextAction = captured3 as l
                    // On the last page the button takes a fixed string resource and the captured2
                    // action. On other pages it takes viewState.buttonTextRes and the captured3
                    // action.
                    if (viewState.isLastPage) {
                        // Each arm has its own replaceable group key, so when isLastPage flips,
                        // the slots of one button are replaced rather than reused by the other.
                        composer.startReplaceableGroup(1207606657)
                        val text = app.ui.F3_2.b(2131886634, composer)
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.a
                        Buttons.primaryButton(text, captured2 as l, fillMaxSize, composer, 384, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1207606959)
                        Buttons.primaryButton(
                            app.ui.F3_2.b(viewState.buttonTextRes, composer), nextAction,
                            androidx.compose.foundation.layout.c_2.a, composer, 384, 0,
                        )
                        composer.endReplaceableGroup()
                    }
                    // A second animated block depends on viewState.isLastPage, and its content
                    // gets the same next action and viewState as the button above.
                    val lastPageContent = R0.b_2.b(composer, -1161269802, i(nextAction, 1, viewState))
                    androidx.compose.animation.a_2.d(viewState.isLastPage, null, null, null, null, lastPageContent, composer, 1572870, 30)
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, AppDimens.sectionSpacing))
                    Spacers.bottomSpacer(0, composer)
                    // The first endNode closes the buttons column and the second closes the outer
                    // column. Together with the box's endNode, this matches the three
                    // startReusableNode calls in this branch.
                    composer.endNode()
                    composer.endNode()
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The top bar is built from the PaywallState and the DialogActionHandler. The
                    // content lambda receives the two J0.a0_2 values, the state and the captured4
                    // function.
                    val handler = captured1 as DialogActionHandler
                    val state = captured0 as PaywallState
                    val topBar = R0.b_2.b(composer, 1948325496, C0.d_2(state, 13, handler))
                    val dialogState = captured3 as J0.a0_2
                    val contentState = captured2 as J0.a0_2
                    // The cast to Function1 is unchecked, so a wrong argument type only fails when
                    // the lambda is finally called.
                    val onAction = captured4 as Function1<*, *>
                    G0.f2_2.a(
                        null, null, topBar, null, null, 0, 0L, 0L, null,
                        R0.b_2.b(composer, 961152450, G0.M2_2(contentState, state, dialogState, onAction, 3)),
                        composer, 805306752, 507,
                    )
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column uses the padded modifier, and the spacer and row below start
                    // again from the bare Modifier. Only the column itself carries the screen
                    // padding.
                    val modifier = Modifier
                    val padding = AppDimens.screenPadding
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
                    // Column: video card followed by a row of player buttons
                    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = V0.a_2.d(composer, paddedModifier)
                    val nodeFactory = u1.k_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = u1.k_2.g
                    J0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = u1.k_2.f
                    J0.d_2.V(setLocals, composer, columnLocals)
                    val setKeyHash = u1.k_2.j
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A2_2.q(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = u1.k_2.d
                    J0.d_2.V(setModifier, composer, columnModifier)
                    val cardShape = AppShapes.card
                    // The card colours are read inside their own replaceable group. LocalColors is
                    // consumed twice, once for the background and once for the content colour.
                    composer.startReplaceableGroup(-660367709)
                    val colorsLocal = AppTheme.LocalColors
                    val cardColors = G0.z_2.c(
                        (composer.consume(colorsLocal) as AppColors).cardBackground,
                        (composer.consume(colorsLocal) as AppColors).cardContent,
                        0L, 0L, composer, 0, 12,
                    )
                    composer.endReplaceableGroup()
                    val videoModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.a, 1.7777778f)
                    // The same ExoPlayer goes to the card content together with the FileItem, and
                    // also to all three action buttons below.
                    val player = captured1 as ExoPlayer
                    val item = captured0 as FileItem
                    G0.L0_2.f(videoModifier, cardShape, cardColors, null, R0.b_2.b(composer, 314090150, i(item, 14, player)), composer, 24630, 8)
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, padding))
                    val rowPolicy = q0.l0_2.b(q0.n_2.g(AppDimens.itemSpacing), V0.b_2.z0, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = V0.a_2.d(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                    J0.d_2.V(setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        A2_2.q(rowHash, composer, rowHash, setKeyHash)
                    }
                    J0.d_2.V(setModifier, composer, rowModifier)
                    val firstAction = captured2 as PlayerAction
                    // Each button gets its own string and drawable resource and a Qd.m value built
                    // from the shared player and one PlayerAction. The three actions come from
                    // captured2, captured3 and captured4, in that order.
                    ActionButtons.actionButton(2131886342, 2131231104, Qd.m(player, 11, firstAction), composer, 438)
                    val secondAction = captured3 as PlayerAction
                    ActionButtons.actionButton(2131886345, 2131231129, Qd.m(player, 11, secondAction), composer, 438)
                    val thirdAction = captured4 as PlayerAction
                    ActionButtons.actionButton(2131886337, 2131231046, Qd.m(player, 11, thirdAction), composer, 438)
                    // The row is closed before the column, matching the order in which the two
                    // nodes were started.
                    composer.endNode()
                    composer.endNode()
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike branch 2, this padding goes through a_2.l with extra arguments rather
                    // than a_2.j. The values for the other parameters are not shown here.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(Modifier, AppDimens.screenPadding, 0.0f, 2)
                    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = V0.a_2.d(composer, paddedModifier)
                    val nodeFactory = u1.k_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
                    J0.d_2.V(u1.k_2.f, composer, columnLocals)
                    val setKeyHash = u1.k_2.j
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        A2_2.q(columnHash, composer, columnHash, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, columnModifier)
                    val header = captured2 as HeaderState
                    // The header content and the per-item content are each wrapped in R0.b_2.b
                    // with a fixed key. The item lambda closes over the ItemActions and the click
                    // function from captured4.
                    val headerContent = R0.b_2.b(composer, 1783077831, D1.a_2(header, 16))
                    val itemActions = captured3 as ItemActions
                    val onItemClick = captured4 as Function1<*, *>
                    val itemContent = R0.b_2.b(composer, -1015330626, Ha.h_2(itemActions, onItemClick))
                    // captured0 and captured1 are passed through uncast beyond their declared
                    // types, and this branch reads nothing else from them.
                    ScrollableItemList.render(
                        captured0 as q4.c_2, captured1 as r0.v_2, false, false, null,
                        headerContent, null, itemContent, composer, 12779912, 88,
                    )
                    // A single endNode matches the single column started in this branch, because
                    // the list renders inside it.
                    composer.endNode()
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The status bar colour is computed from AppColors.statusBar and handed to the
                    // captured0 function during composition. That call repeats on every pass that
                    // is not skipped.
                    AppTheme.themeEffects(0, composer)
                    val colorsLocal = AppTheme.LocalColors
                    val statusBarColor = c1.M_2.J((composer.consume(colorsLocal) as AppColors).statusBar)
                    (captured0 as Function1<Any?, Any?>).invoke(statusBarColor)
                    val navController = captured3 as n4.F_2
                    val searchState = captured1 as SearchState
                    // The search effects run before the background box is emitted and receive the
                    // captured2 callback, the SearchState and the navigation controller.
                    SearchScreenParts.effects(520, captured2 as Function0<Unit>, composer, searchState, navController)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        Modifier,
                        (composer.consume(colorsLocal) as AppColors).background,
                        c1.M_2.a,
                    )
                    val boxPolicy = q0.s_2.e(V0.b_2.T, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = V0.a_2.d(composer, backgroundModifier)
                    val nodeFactory = u1.k_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(u1.k_2.g, composer, boxPolicy)
                    J0.d_2.V(u1.k_2.f, composer, boxLocals)
                    val setKeyHash = u1.k_2.j
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        A2_2.q(boxHash, composer, boxHash, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, boxModifier)
                    TopBars.topBar("", null, null, null, false, null, composer, 6, 62)
                    // The box's children are emitted in order: top bar, the results from
                    // searchState.results, and then the overlay, which takes the captured4
                    // callback.
                    SearchScreenParts.results(navController, searchState.results, composer, 8)
                    SearchScreenParts.overlay(582, captured4 as Function0<Unit>, composer, searchState, navController)
                    composer.endNode()
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike branch 1, this scaffold call is wrapped in a replaceable group with a
                    // fixed key, and the group is closed after the call.
                    composer.startReplaceableGroup(-1478930502)
                    val actions = captured1 as ActionHandler
                    val detailState = captured0 as DetailState
                    val topBar = R0.b_2.b(composer, -1029489579, C0.d_2(detailState, 27, actions))
                    val sheetState = captured4 as SheetState
                    // Two handlers are used: captured1 builds the top bar and captured3 goes to
                    // the content lambda along with the J0.a0_2 value, the DetailState and the
                    // SheetState.
                    val contentActions = captured3 as ActionHandler
                    val contentState = captured2 as J0.a0_2
                    G0.f2_2.a(
                        null, null, topBar, null, null, 0, 0L, 0L, null,
                        R0.b_2.b(composer, 1359721503, G0.M2_2(contentState, detailState, contentActions, sheetState, 9)),
                        composer, 805306752, 507,
                    )
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val composer = p1 as Composer
                // This branch masks the flags with 3 instead of 0xb, so only the two lowest bits
                // decide whether the body can be skipped.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = captured0 as n4.l
                    // Both checks are evaluated on every pass, because they are combined with a
                    // non-short-circuit or. Each check therefore records its comparison with the
                    // composer.
                    val entryChanged = composer.changedInstance(entry)
                    val navigator = captured1 as o4.n_2
                    val changed = entryChanged or composer.changed(navigator)
                    // If nothing is stored in this slot yet, rememberedValue returns
                    // Composer.Empty. That case is treated the same as a change, so the first
                    // composition always builds the value.
                    var effect = composer.rememberedValue()
                    // Re-create the disposable effect only when the entry or navigator changed
                    if (changed || effect == Composer.Empty) {
                        val visibleEntries = captured3 as T0.t_2
                        effect = C0.T_2(visibleEntries, entry, navigator, 17)
                        composer.updateRememberedValue(effect)
                    }
                    // The remembered value is passed with the entry to J0.d_2.c. An unchanged
                    // entry and navigator therefore reuse the same function instance across
                    // recompositions.
                    J0.d_2.c(entry, effect as Function1<*, *>, composer)
                    val destination = captured4 as o4.m
                    // The content lambda pairs the captured4 destination with the entry and is
                    // then passed, with captured2, to app.util.W6_2.a.
                    val content = R0.b_2.c(-497631156, C0.d_2(destination, 28, entry), composer)
                    app.util.W6_2.a(entry, captured2 as S0.i, content, composer, 384)
                }
            }
        }
    }
}
