/*
 * Builds the game list screen and adds two extensions that write JVM method descriptors and
 * signatures. GameListScreen obtains a view model owner, creation extras and a scope, and resolves
 * GameListViewModel through A7_2.a. It starts the view model's base effects, collects its state
 * and games, and passes each view model method as an action reference. GameListScreenContent turns
 * that state into two keyed effects, a toolbar whose filter icon reflects isFilterActive, the list
 * body and an optional sort sheet. jvmSignature builds on jvmDescriptor with both flag bits set.
 */
package app.util

import actions.ActionReference
import actions.ArgActionReference
import actions.ScreenRestart
import base.BaseViewModel
import common.BaseViewModelEffects
import games.GameListState
import games.GameListViewModel
import gameslist.ForceRefreshEffect
import gameslist.GameListBody
import gameslist.GameListContentRestart
import gameslist.InitialLoadingEffect
import listconfig.ListConfigType
import toolbar.NavigationAction
import app.toolbar.ToolbarAction

fun GameListScreen(changed: Int, composer: J0.p_2) {
    composer.T(2080149956)
    // When changed is 0 and x() allows it, K() skips the whole body and the earlier output is
    // kept.
    if (changed == 0 && composer.x()) {
        composer.K()
    } else {
        composer.S(-1614864554)
        // Without an owner the view model cannot be resolved, so the screen fails immediately with
        // IllegalStateException.
        val owner = f3.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = q7.z7_2.a(owner)
        val koinScope = yf.a_2.a(composer)
        val resolved = app.util.A7_2.a(GameListViewModel::class, owner.d(), extras, koinScope, null)
        composer.p(false)
        val baseViewModel = resolved as BaseViewModel
        // Effects are observed on the view model typed as BaseViewModel before it is cast to
        // GameListViewModel.
        BaseViewModelEffects.Observe(baseViewModel, composer)
        val viewModel = baseViewModel as GameListViewModel
        val state = J0.d_2.v(viewModel.state, composer, 8)
        val gameItems = q4.h_2.a(viewModel.games, composer)
        // Each reference binds one method of viewModel by name and JVM signature, so the content
        // function never holds the view model itself.
        GameListScreenContent(
            state.value as GameListState,
            gameItems,
            ActionReference(0, viewModel, GameListViewModel::class.java, "onGoBack", "onGoBack()V", 0, 15),
            ArgActionReference(
                1, viewModel, GameListViewModel::class.java, "onOpenGame",
                "onOpenGame(Lcz/bramenex/prilazo/feature/games/model/Game;)V", 0, 5
            ),
            ActionReference(0, viewModel, GameListViewModel::class.java, "onShowSortByBottomSheet", "onShowSortByBottomSheet()V", 0, 16),
            ActionReference(0, viewModel, GameListViewModel::class.java, "onDismissSortByBottomSheet", "onDismissSortByBottomSheet()V", 0, 17),
            ActionReference(0, viewModel, GameListViewModel::class.java, "onOpenFilter", "onOpenFilter()V", 0, 18),
            ActionReference(0, viewModel, GameListViewModel::class.java, "onConsumeForceRefresh", "onConsumeForceRefresh()V", 0, 19),
            ActionReference(0, viewModel, GameListViewModel::class.java, "onConsumeInitLoading", "onConsumeInitLoading()V", 0, 20),
            composer,
            72,
        )
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda keeps only changed, because this screen takes no other arguments.
        scope.d = ScreenRestart(changed, 7)
    }
}

fun GameListScreenContent(
    state: GameListState,
    items: q4.c_2,
    onGoBack: Bd.a_2,
    onOpenGame: Bd.k_2,
    onShowSortByBottomSheet: Bd.a_2,
    onDismissSortByBottomSheet: Bd.a_2,
    onOpenFilter: Bd.a_2,
    onConsumeForceRefresh: Bd.a_2,
    onConsumeInitLoading: Bd.a_2,
    composer: J0.p_2,
    changed: Int,
) {
    composer.T(-674695225)
    val listState = r0.y_2.a(composer)
    val listConfig = rememberListConfig(ListConfigType.DEFAULT, composer)
    val forceRefresh = state.forceRefresh
    // ForceRefreshEffect restarts when state.forceRefresh changes, and InitialLoadingEffect
    // restarts when the refresh load state of items changes; each receives its matching consume
    // callback.
    J0.d_2.e(ForceRefreshEffect(state, items, onConsumeForceRefresh, null), composer, forceRefresh)
    val refreshLoadState = items.c().a
    J0.d_2.e(InitialLoadingEffect(items, onConsumeInitLoading, null), composer, refreshLoadState)
    val title = app.ui.F3_2.b(2131886287, composer)
    val navigationAction = NavigationAction(onGoBack as Any)
    // isFilterActive picks between two drawable ids; the sort action always follows the filter
    // action in the toolbar.
    val filterIcon = if (state.isFilterActive) 2131231056 else 2131231058
    ToolbarScaffold(
        title,
        null,
        navigationAction,
        pd.n_2.i(arrayOf(ToolbarAction(filterIcon, onOpenFilter), ToolbarAction(2131231132, onShowSortByBottomSheet))),
        false,
        R0.b_2.b(composer, 1545666670, GameListBody(state, items, listState, onOpenFilter, onOpenGame, listConfig)),
        composer,
        196608,
        18,
    )
    // The sort sheet is composed only while showSortByBottomSheet is true, and its content
    // receives the dismiss callback and items.
    if (state.showSortByBottomSheet) {
        app.util.Z4_2.a(B0.w_2(onDismissSortByBottomSheet, 13, items), composer, 0)
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda holds every argument so the content can be recomposed without its
        // caller.
        scope.d = GameListContentRestart(
            state,
            items,
            onGoBack,
            onOpenGame,
            onShowSortByBottomSheet,
            onDismissSortByBottomSheet,
            onOpenFilter,
            onConsumeForceRefresh,
            onConsumeInitLoading,
            changed,
        )
    }
}

/**
 * Builds the JVM descriptor of this function; bit 0 of [flags] appends the return type,
 * bit 1 prepends the name.
 */
fun Rd.t_2.jvmDescriptor(flags: Int): String {
    // For example, flags 1 gives parameters and return type, flags 2 gives name and parameters,
    // and flags 3 gives all three.
    val withReturnType = (flags and 1) != 0
    val withName = (flags and 2) != 0
    val builder = StringBuilder()
    if (withName) {
        // Constructors, matched as Rd.i, take the name <init> and always end in V when a return
        // type is requested.
        val name = if (this is Rd.i) {
            "<init>"
        } else {
            (this as Ud.n_2).getName().b()
        }
        builder.append(name)
    }
    builder.append("(")
    // The receiver, when present, is written as the first parameter type, before the declared
    // parameters; all are mapped by X4_2.b in mode T.
    val receiver = m0()
    val mode = Pe.d_2.T
    if (receiver != null) {
        builder.append(app.util.X4_2.b(receiver.getType(), ie.p_2.k, mode))
    }
    for (parameter in a0()) {
        builder.append(app.util.X4_2.b((parameter as Ud.T_2).getType(), ie.p_2.k, mode))
    }
    builder.append(")")
    if (withReturnType) {
        if (this !is Rd.i) {
            val returnType = getReturnType()!!
            // V is written only when the return type passes the Od.i.D check against Od.n_2.d,
            // Ge.Z_2.e is false for it, and the function is not a Ud.J_2; otherwise the return
            // type is mapped like a parameter.
            if (Od.i.D(returnType, Od.n_2.d)) {
                val unitReturnType = getReturnType()!!
                if (!Ge.Z_2.e(unitReturnType) && this !is Ud.J_2) {
                    builder.append("V")
                } else {
                    builder.append(app.util.X4_2.b(getReturnType()!!, ie.p_2.k, mode))
                }
            } else {
                builder.append(app.util.X4_2.b(getReturnType()!!, ie.p_2.k, mode))
            }
        } else {
            builder.append("V")
        }
    }
    return builder.toString()
}

fun Rd.b_2.jvmSignature(): String? {
    // Null is returned when se.d_2.o holds, when the container is not an Rd.e_2, when the
    // container's name has X set, or when b() is not a Ud.L_2.
    if (se.d_2.o(this)) {
        return null
    }
    val classDescriptor = m_3() as? Rd.e_2 ?: return null
    if (classDescriptor.getName().X) {
        return null
    }
    val original = b() as? Ud.L_2 ?: return null
    // The descriptor comes from the original declaration with flags 3, so it holds the name, the
    // parameters and the return type.
    return app.util.Z4_2.b(classDescriptor, original.jvmDescriptor(3))
}
