/*
 * Builds the theme choice screen from composable functions. themeScreen resolves a
 * ChooseThemeViewModel from the store owner, reads its uiState, registers an onResume callback and
 * passes the state plus bound view-model methods to themeContent. themeContent fills a list
 * scaffold and calls highlightIfEnabled while isDarkModeSheetVisible is true. The other functions
 * each build one part: preview card, three-column grid, colorful toggle row, dark mode row, option
 * card and sheet header. Every function except dpFromResource opens with composer.T and, when
 * composer.r() returns non-null, stores an object built from its arguments in that result's d
 * field.
 */
package app.ui

import androidx.compose.foundation.layout.VerticalAlignElement
import app.player.ThemeGridScope
import app.player.UnitActionLambda
import app.sync.ChooseThemeViewModel
import app.sync.ThemeState
import app.theme.DarkMode
import app.theme.Palette
import app.toolbar.ActionButton as ToolbarActionButton
import app.ui.content.ActionDispatcher
import app.ui.components.AnimatedHeaderLambda
import app.ui.components.ThemeOptionsContent
import app.ui.components.ThemeOptionsScope
import app.ui.components.ThemePreviewScope
import app.ui.components.ToggleInvoker
import app.ui.compose2.AppColors
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.CardInsets
import app.ui.content.ContentLambda
import app.ui.content.DarkModeRowScope
import app.ui.content.PreviewCardContent
import app.ui.content.ScreenComposableLambda
import app.ui.content.ThemeToggleScope
import app.ui.scope.ThemeContentScope
import app.util.ListScaffoldForResource
import app.util.ToggleRow

fun themeScreen(
    changed: Int,
    composer: J0.p_2
) {
    composer.T(1701356648)
    // The body runs when changed is non-zero or composer.x() returns false. Otherwise the else
    // branch calls composer.K() and nothing inside is rebuilt; the scope is still stored below.
    if (changed != 0 || !composer.x()) {
        composer.S(-1614864554)
        // A missing store owner stops composition with IllegalStateException, so this screen needs
        // an owner provided above it.
        val storeOwner = f3.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = q7.z7_2.a(storeOwner)
        val koinScope = yf.a_2.a(composer)
        // The owner's d(), the extras from q7 and the scope value go to A7_2.a with
        // ChooseThemeViewModel as the class key. The S call above and the p(false) call below form
        // a pair around the lookup.
        val viewModel = app.util.A7_2.a(ChooseThemeViewModel::class, storeOwner.d(), extras, koinScope, null)
        composer.p(false)
        // A checked cast: any other returned type throws ClassCastException here.
        val vm = viewModel as ChooseThemeViewModel
        // The returned holder is read below, and its value is cast to ThemeState each time the
        // body runs.
        val uiState = J0.d_2.v(vm.uiState, composer, 8)
        // onResume is bound to the fourth slot; every other callback slot gets null.
        GameStore.observeLifecycle(null,
            null,
            null,
            ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onResume", "onResume()V", 0, 15),
            null,
            null,
            null,
            composer,
            0,
            119
        )
        // Each callback is a wrapper bound to vm by method name and JVM signature string. The
        // zero-argument methods use ActionDispatcher and the methods taking a Palette or Boolean
        // use ContentLambda, whose first argument 1 matches that one parameter.
        themeContent(
            state = uiState.value as ThemeState,
            onGoBack = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onGoBack", "onGoBack()V", 0, 16),
            onSelectTheme = ContentLambda(1, vm, ChooseThemeViewModel::class.java, "onSelectTheme", "onSelectTheme(Lcz/sampledev/prilazo/feature/theme/model/ComposeTheme;)V", 0, 19),
            onConsumeRefresh = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onConsumeRefresh", "onConsumeRefresh()V", 0, 17),
            onChangePreviewVisibility = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onChangePreviewVisibility", "onChangePreviewVisibility()V", 0, 18),
            onOpenSubscription = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onOpenSubscription", "onOpenSubscription()V", 0, 19),
            onChangeColorfulTheme = ContentLambda(1, vm, ChooseThemeViewModel::class.java, "onChangeColorfulTheme", "onChangeColorfulTheme(Z)V", 0, 20),
            onShowDarkModeBottomSheet = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onShowDarkModeBottomSheet", "onShowDarkModeBottomSheet()V", 0, 20),
            onDismissDarkModeBottomSheet = ActionDispatcher(0, vm, ChooseThemeViewModel::class.java, "onDismissDarkModeBottomSheet", "onDismissDarkModeBottomSheet()V", 0, 21),
            composer = composer,
            changed = 8
        )
    } else {
        composer.K()
    }
    // changed is the only argument the stored ScreenComposableLambda carries, since themeScreen
    // has no other state parameters.
    val scope = composer.r()
    if (scope != null) {
        scope.d = ScreenComposableLambda(changed, 19)
    }
}

fun themeContent(
    state: ThemeState,
    onGoBack: () -> Unit,
    onSelectTheme: (Palette) -> Unit,
    onConsumeRefresh: () -> Unit,
    onChangePreviewVisibility: () -> Unit,
    onOpenSubscription: () -> Unit,
    onChangeColorfulTheme: (Boolean) -> Unit,
    onShowDarkModeBottomSheet: () -> Unit,
    onDismissDarkModeBottomSheet: () -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(-1322848436)
    // The scaffold gets a resource id, a toolbar ActionButton wrapping onGoBack, and a block from
    // R0.b_2.b holding the state and six callbacks. onGoBack and onDismissDarkModeBottomSheet are
    // not in that block.
    ListScaffoldForResource(
        2131886688,
        null,
        ToolbarActionButton(onGoBack),
        null,
        false,
        R0.b_2.b(composer, -1445255693, G0.n1_2(state, onOpenSubscription, onSelectTheme, onConsumeRefresh, onChangePreviewVisibility, onChangeColorfulTheme, onShowDarkModeBottomSheet, 3)),
        composer,
        196614,
        26
    )
    // The check comes after the scaffold, so highlightIfEnabled is emitted after it on every pass
    // while the flag stays true. Bits 25 to 27 of changed move down to bits 1 to 3: for example,
    // 0x0E000000 becomes 0xE.
    if (state.isDarkModeSheetVisible) {
        highlightIfEnabled(onDismissDarkModeBottomSheet, composer, changed shr 24 and 0xe)
    }
    val scope = composer.r()
    if (scope != null) {
        // Every argument and changed are captured in declaration order.
        scope.d = ThemeContentScope(state, onGoBack, onSelectTheme, onConsumeRefresh, onChangePreviewVisibility, onOpenSubscription, onChangeColorfulTheme, onShowDarkModeBottomSheet, onDismissDarkModeBottomSheet, changed)
    }
}

fun themePreview(
    state: ThemeState,
    onSelectTheme: (Palette) -> Unit,
    onConsumeRefresh: () -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(-1705394772)
    val theme = state.selectedTheme
    // With no selectedTheme nothing is emitted. Only the scope is stored, tagged 1, while the
    // non-null branch tags it 2.
    if (theme == null) {
        val scope = composer.r()
        if (scope != null) {
            scope.d = ThemePreviewScope(state, onSelectTheme, onConsumeRefresh, changed, 1)
        }
    } else {
        val fillMod = V0.o_2.T
        // Every composer.V() in this file is matched by a later composer.p(true), and every
        // composer.S(key) by composer.p(false). Adding or removing a node or group must keep both
        // pairings balanced.
        val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
        val compositionLocal = composer.P
        val density = composer.m()
        val composed = V0.a_2.d(composer, fillMod)
        // Emit the column layout node and apply its policy, locals and modifier
        composer.V()
        // composer.O selects between composer.l(u1.k_2.b) and composer.e0(). The V calls that
        // follow run in both cases.
        if (composer.O) {
            composer.l(u1.k_2.b)
        } else {
            composer.e0()
        }
        J0.d_2.V(u1.k_2.g, composer, columnPolicy)
        J0.d_2.V(u1.k_2.f, composer, density)
        // The A2_2.q step also runs when composer.G() differs from the composer.P value captured
        // before the node was opened, not only when composer.O is true.
        if (composer.O || composer.G() != compositionLocal) {
            com.google.android.gms.internal.measurement.A2_2.q(compositionLocal, composer, compositionLocal, u1.k_2.j)
        }
        J0.d_2.V(u1.k_2.d, composer, composed)
        composer.S(-660367709)
        // Both colours come from the AppColors local, which is read twice: container first, then
        // onContainer. The 0L values and 12 are passed as they stand.
        val buttonColors = G0.z_2.c((composer.k(AppColorsLocal.colors) as AppColors).container, (composer.k(AppColorsLocal.colors) as AppColors).onContainer, 0L, 0L, composer, 0, 12)
        composer.p(false)
        // The card gets the c_2.a modifier, cardShape and those colours. Its content block is a
        // PreviewCardContent holding the state and both callbacks.
        G0.L0_2.f(
            androidx.compose.foundation.layout.c_2.a,
            CardInsets.cardShape,
            buttonColors,
            null,
            R0.b_2.b(composer, -35059043, PreviewCardContent(state, onConsumeRefresh, onSelectTheme, 6)),
            composer,
            24630,
            8
        )
        // After the card, inside the same column, q0.e_2.b receives fillMod passed through c_2.c
        // with contentSpacing.
        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(fillMod, AppDimens.contentSpacing))
        composer.p(true)
        val scope = composer.r()
        if (scope != null) {
            scope.d = ThemePreviewScope(state, onSelectTheme, onConsumeRefresh, changed, 2)
        }
    }
}

fun themeGrid(
    colorPalette: Palette,
    themes: List<Palette>,
    lockedThemes: List<Palette>,
    contentPadding: q0.h0_2,
    onLockedClick: Bd.n_2,
    onSelect: () -> Unit,
    onRetry: (Palette) -> Unit,
    modifier: V0.r_2,
    composer: J0.p_2,
    changed: Int,
    changedFlags: Int
) {
    composer.T(-473042883)
    // Bit 128 of changedFlags replaces the modifier argument with V0.o_2.T. For example,
    // changedFlags = 128 discards modifier and changedFlags = 0 keeps it. mod, not modifier, is
    // what the scope stores.
    val mod = if ((changedFlags and 128) != 0) V0.o_2.T else modifier
    val commonSpacing = AppDimens.contentSpacing
    // Three fixed columns
    r7.z_2.a(
        s0.b_2(3),
        mod,
        null,
        contentPadding,
        false,
        q0.n_2.g(commonSpacing),
        q0.n_2.g(commonSpacing),
        null,
        false,
        G0.m1_2(themes, lockedThemes, onLockedClick, colorPalette, onRetry, onSelect, 2),
        composer,
        (changed shr 18 and 0x70) or 0x1b0000 or (changed and 0x1c00),
        404
    )
    val scope = composer.r()
    if (scope != null) {
        scope.d = ThemeGridScope(colorPalette, themes, lockedThemes, contentPadding, onLockedClick, onSelect, onRetry, mod, changed, changedFlags)
    }
}

fun colorfulThemeToggle(
    onChange: (Boolean) -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(1361812735)
    // If bits 1 to 3 of changed (mask 14) are zero, 4 is added when composer.h(onChange) is true
    // and 2 otherwise. The body is skipped only when the result and 11 equals 2 and composer.x()
    // is true. For example, changed = 0 with h true gives 4, and 4 and 11 = 0, so the body runs.
    if ((if (changed and 14 == 0) changed or (if (composer.h(onChange)) 4 else 2) else changed) and 11 == 2 && composer.x()) {
        composer.K()
    } else {
        // The Boolean comes from AppColorsLocal.colorful. It is both the ToggleRow state and the
        // value captured by both lambdas.
        val darkMode = (composer.k(AppColorsLocal.colorful) as Boolean)
        val outerModifier = V0.o_2.T
        val heightedModifier = androidx.compose.foundation.layout.c_2.c(outerModifier, 64f)
        composer.S(-1700017113)
        // The ToggleInvoker is stored with composer.b0 and reused from composer.G() until h or g
        // returns true, or the slot still holds J0.l.a. The non-short-circuit or makes both checks
        // run on every pass.
        val didChange = composer.h(onChange) or composer.g(darkMode)
        var clickLambda = composer.G()
        if (didChange || clickLambda == J0.l.a) {
            clickLambda = ToggleInvoker(onChange, darkMode, 0)
            composer.b0(clickLambda)
        }
        composer.p(false)
        // The whole 64f row is clickable through this lambda, while the trailing ToggleRow gets a
        // separate lambda. Both lambdas are built from onChange and darkMode.
        val clickableModifier = androidx.compose.foundation.a_2.e(heightedModifier, false, null, null, clickLambda as () -> Unit, 7)
        val rowPolicy = q0.l0_2.b(q0.n_2.a, V0.b_2.A0, composer, 48)
        val compositionLocal = composer.P
        val density = composer.m()
        val composed = V0.a_2.d(composer, clickableModifier)
        // Emit the row layout node and apply its policy, locals and modifier
        composer.V()
        if (composer.O) {
            composer.l(u1.k_2.b)
        } else {
            composer.e0()
        }
        J0.d_2.V(u1.k_2.g, composer, rowPolicy)
        J0.d_2.V(u1.k_2.f, composer, density)
        if (composer.O || composer.G() != compositionLocal) {
            com.google.android.gms.internal.measurement.A2_2.q(compositionLocal, composer, compositionLocal, u1.k_2.j)
        }
        J0.d_2.V(u1.k_2.d, composer, composed)
        val rowScopeInstance = q0.o0.a
        // The leading G0.A0_2.b item and the ToggleRow both get itemPadding through a_2.j. The
        // text between them gets 1.0f and true through rowScopeInstance.a.
        G0.A0_2.b(app.ui.D3_2.a(2131231038, composer, 6), null, androidx.compose.foundation.layout.a_2.j(outerModifier, AppDimens.itemPadding), (composer.k(AppColorsLocal.colors) as AppColors).onContainer, composer, 440, 0)
        G0.I3_2.b(
            app.ui.F3_2.b(2131886685, composer),
            rowScopeInstance.a(outerModifier, 1.0f, true),
            0L, 0L, null, null, null, 0L, null, null, 0L,
            2,
            false,
            1,
            0,
            null,
            null,
            composer,
            0,
            3120,
            120828
        )
        composer.S(-1700016533)
        // The same check as for the click lambda, repeated for the second cached value inside its
        // own S/p(false) pair.
        val didChange2 = composer.h(onChange) or composer.g(darkMode)
        var toggleLambda = composer.G()
        if (didChange2 || toggleLambda == J0.l.a) {
            toggleLambda = E0.i(onChange, darkMode, 2)
            composer.b0(toggleLambda)
        }
        composer.p(false)
        ToggleRow(darkMode, toggleLambda as (Boolean) -> Unit, androidx.compose.foundation.layout.a_2.j(outerModifier, AppDimens.itemPadding), false, composer, 384, 8)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ThemeToggleScope(changed, 6, onChange)
    }
}

fun darkModeRow(
    mode: DarkMode,
    onClick: () -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(-2127188486)
    // darkModeRow uses two slots: mode in bits 1 to 3 (4 or 2 from composer.f) and onClick in bits
    // 4 to 6 (32 or 16 from composer.h).
    val changedBits = if (changed and 14 == 0) changed or (if (composer.f(mode)) 4 else 2) else changed
    // Skipping needs the bits and 91 to equal 18. With changed = 0 and both checks false, 2 or 16
    // = 18 qualifies. If composer.f returns true, 20 and 91 = 16, so the body runs.
    if ((if (changed and 112 == 0) changedBits or (if (composer.h(onClick)) 32 else 16) else changedBits) and 91 == 18 && composer.x()) {
        composer.K()
    } else {
        val outerModifier = V0.o_2.T
        val heightedModifier = androidx.compose.foundation.layout.c_2.c(outerModifier, 64f)
        composer.S(-1700018067)
        // Only onClick is checked, because UnitActionLambda captures nothing else; mode is read
        // directly in the body.
        val didChange = composer.h(onClick)
        var clickLambda = composer.G()
        if (didChange || clickLambda == J0.l.a) {
            clickLambda = UnitActionLambda(onClick, 3)
            composer.b0(clickLambda)
        }
        composer.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(heightedModifier, false, null, null, clickLambda as () -> Unit, 7)
        val rowPolicy = q0.l0_2.b(q0.n_2.a, V0.b_2.A0, composer, 48)
        val compositionLocal = composer.P
        val density = composer.m()
        val composed = V0.a_2.d(composer, clickableModifier)
        // Emit the row layout node and apply its policy, locals and modifier
        composer.V()
        if (composer.O) {
            composer.l(u1.k_2.b)
        } else {
            composer.e0()
        }
        J0.d_2.V(u1.k_2.g, composer, rowPolicy)
        J0.d_2.V(u1.k_2.f, composer, density)
        if (composer.O || composer.G() != compositionLocal) {
            com.google.android.gms.internal.measurement.A2_2.q(compositionLocal, composer, compositionLocal, u1.k_2.j)
        }
        J0.d_2.V(u1.k_2.d, composer, composed)
        val rowScopeInstance = q0.o0.a
        G0.A0_2.b(app.ui.D3_2.a(2131231044, composer, 6), null, androidx.compose.foundation.layout.a_2.j(outerModifier, AppDimens.itemPadding), (composer.k(AppColorsLocal.colors) as AppColors).onContainer, composer, 440, 0)
        G0.I3_2.b(
            app.ui.F3_2.b(2131886687, composer),
            rowScopeInstance.a(outerModifier, 1.0f, true),
            0L, 0L, null, null, null, 0L, null, null, 0L,
            2,
            false,
            1,
            0,
            null,
            null,
            composer,
            0,
            3120,
            120828
        )
        // The second string comes from mode.titleRes and gets itemPadding instead of the weight,
        // so it follows the weighted fixed-resource text in the row.
        G0.I3_2.b(
            app.ui.F3_2.b(mode.titleRes, composer),
            androidx.compose.foundation.layout.a_2.j(outerModifier, AppDimens.itemPadding),
            0L, 0L, null, null, null, 0L, null, null, 0L,
            2,
            false,
            1,
            0,
            null,
            null,
            composer,
            48,
            3120,
            120828
        )
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = DarkModeRowScope(mode, onClick, changed, 15)
    }
}

fun themeOptions(
    palette: Palette,
    isChecked: Boolean,
    isColorful: Boolean,
    onChange: (Palette) -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(2012555987)
    var changedBits = changed
    // Four 3-bit slots are filled the same way: palette at 4/2, isChecked at 32/16, isColorful at
    // 256/128 and onChange at 2048/1024. Each slot is filled only when the caller left it zero.
    if (changed and 14 == 0) {
        changedBits = changed or (if (composer.f(palette)) 4 else 2)
    }
    if (changed and 112 == 0) {
        changedBits = changedBits or (if (composer.g(isChecked)) 32 else 16)
    }
    if (changed and 896 == 0) {
        changedBits = changedBits or (if (composer.g(isColorful)) 256 else 128)
    }
    if (changed and 7168 == 0) {
        changedBits = changedBits or (if (composer.h(onChange)) 2048 else 1024)
    }
    // With changed = 0 and all four checks false, the bits are 2 + 16 + 128 + 1024 = 1170, and
    // 1170 and 5851 = 1170, so skipping depends only on composer.x(). A single true check, such as
    // isChecked giving 32, yields 1154 and forces the body to run.
    if (changedBits and 5851 == 1170 && composer.x()) {
        composer.K()
    } else {
        // Dark or light colours are chosen from AppColorsLocal.isDarkTheme on every run of the
        // body. The result goes only into ThemeOptionsContent; the card itself gets only
        // cardShape.
        val colors = if (AppColorsLocal.isDarkTheme(composer)) palette.darkColors() else palette.lightColors()
        G0.L0_2.f(
            null,
            CardInsets.cardShape,
            null,
            null,
            R0.b_2.b(composer, 1361805902, ThemeOptionsContent(isColorful, onChange, palette, colors, isChecked)),
            composer,
            24624,
            13
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ThemeOptionsScope(palette, isChecked, isColorful, onChange, changed, 0)
    }
}

fun darkModeBottomSheet(
    state: ThemeState,
    onDismiss: () -> Unit,
    onSelect: () -> Unit,
    composer: J0.p_2,
    changed: Int
) {
    composer.T(1107244699)
    val remembered = composer.G()
    // The value from composer.G() is reused unless it is J0.l.a, in which case k0.L_2.k creates
    // one. Either way it is cast to p0.k_2.
    val interactionSource = (if (remembered == J0.l.a) k0.L_2.k(composer) else remembered) as p0.k_2
    val outerModifier = V0.o_2.T
    val headerShape = CardInsets.headerShape
    // headerShape is used twice, once with 10f in D3_2.b and once with the container colour in
    // a_2.b, so both layers share one shape.
    val sheetModifier = androidx.compose.foundation.a_2.b(app.ui.D3_2.b(outerModifier, 10f, headerShape, false, 28), (composer.k(AppColorsLocal.colors) as AppColors).container, headerShape)
    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
    val compositionLocal = composer.P
    val density = composer.m()
    val composed = V0.a_2.d(composer, sheetModifier)
    // Emit the column layout node and apply its policy, locals and modifier
    composer.V()
    if (composer.O) {
        composer.l(u1.k_2.b)
    } else {
        composer.e0()
    }
    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
    J0.d_2.V(u1.k_2.f, composer, density)
    if (composer.O || composer.G() != compositionLocal) {
        com.google.android.gms.internal.measurement.A2_2.q(compositionLocal, composer, compositionLocal, u1.k_2.j)
    }
    J0.d_2.V(u1.k_2.d, composer, composed)
    val edgePadding = AppDimens.edgePadding
    // The header row starts from c_2.a rather than outerModifier. It gets start padding of
    // edgePadding, then a click handler calling onSelect with the remembered interaction source,
    // and then four more paddings through a_2.m.
    val clickableModifier = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.a, edgePadding, 0.0f, 0.0f, 0.0f, 14), interactionSource, null, false, null, onSelect, 28)
    val rowModifier = androidx.compose.foundation.layout.a_2.m(clickableModifier, AppDimens.contentSpacing, AppDimens.itemPadding, edgePadding, AppDimens.contentSpacing)
    val rowPolicy = q0.l0_2.b(q0.n_2.a, V0.b_2.z0, composer, 0)
    val rowCompositionLocal = composer.P
    val rowDensity = composer.m()
    val rowComposed = V0.a_2.d(composer, rowModifier)
    // Emit the header row node inside the column
    composer.V()
    if (composer.O) {
        composer.l(u1.k_2.b)
    } else {
        composer.e0()
    }
    J0.d_2.V(u1.k_2.g, composer, rowPolicy)
    J0.d_2.V(u1.k_2.f, composer, rowDensity)
    if (composer.O || composer.G() != rowCompositionLocal) {
        com.google.android.gms.internal.measurement.A2_2.q(rowCompositionLocal, composer, rowCompositionLocal, u1.k_2.j)
    }
    J0.d_2.V(u1.k_2.d, composer, rowComposed)
    val title = app.ui.F3_2.b(2131886686, composer)
    val typography = (composer.k(AppColorsLocal.typography) as G0.R3_2).i
    val titleModifier = androidx.compose.foundation.layout.a_2.n(outerModifier, 0.0f, 0.0f, AppDimens.textEndPadding, 0.0f, 11)
    // The title and both icons share this alignment through VerticalAlignElement.
    val alignmentRef = V0.b_2.A0
    G0.I3_2.b(
        title,
        titleModifier.i(VerticalAlignElement(alignmentRef)),
        0L, 0L, null, null, null, 0L, null, null, 0L,
        0,
        false,
        0,
        0,
        null,
        typography,
        composer,
        0,
        0,
        65532
    )
    // isPreviewExpanded picks which of two drawable ids D3_2.a loads. Each branch wraps its icon
    // in its own S/p(false) pair with a different key.
    if (state.isPreviewExpanded) {
        composer.S(-1354690160)
        G0.A0_2.b(app.ui.D3_2.a(2131231017, composer, 6), null, VerticalAlignElement(alignmentRef), 0L, composer, 56, 8)
        composer.p(false)
    } else {
        composer.S(-1354689900)
        G0.A0_2.b(app.ui.D3_2.a(2131231018, composer, 6), null, VerticalAlignElement(alignmentRef), 0L, composer, 56, 8)
        composer.p(false)
    }
    // Closes the header row. The animated block and TopInsetsSpacer that follow sit in the column,
    // outside the row.
    composer.p(true)
    val headerContent = R0.b_2.b(composer, -625289495, AnimatedHeaderLambda(0, onDismiss))
    // state.isPreviewExpanded is the first argument, and the block holding onDismiss is the sixth.
    // The same flag drives both the icon choice and this block.
    androidx.compose.animation.a_2.d(state.isPreviewExpanded, null, null, null, null, headerContent, composer, 1572870, 30)
    TopInsetsSpacer(0, composer)
    composer.p(true)
    val scope = composer.r()
    if (scope != null) {
        scope.d = ThemePreviewScope(state, onDismiss, onSelect, changed, 0)
    }
}

/**
 * Reads a value inside its own S/p(false) pair: the composer.k(v1.f0_2.f) result is cast to S1.b_2
 * and its N(resId) result is returned unchanged. No scope is stored, unlike the other functions.
 */
fun dpFromResource(
    resId: Int,
    composer: J0.p_2
): Float {
    composer.S(723582964)
    val value = (composer.k(v1.f0_2.f) as S1.b_2).N(resId)
    composer.p(false)
    return value
}
