/*
 * Supplies three-argument card content whose branch is fixed by the constructor used. The palette
 * constructor sets variant 0: a box holding a clickable row of one or two color halves, an
 * animated check driven by secondaryFlag, and a badge when primaryFlag marks the option selected.
 * The game constructor sets variant 1: a clickable box showing a placeholder icon for invalid
 * games, or else the cover image with an optional discount badge and a footer that shows either a
 * price tag or a release badge. On every path, each composer.V() is matched by composer.p(true)
 * and each composer.S(key) by composer.p(false).
 */
package app.ui.components

import G0.A0_2
import G0.I3_2
import G0.L0_2
import G0.R3_2
import G0.z_2
import J0.p_2
import android.net.Uri
import app.date.RelativeDates
import app.games.GameClickAction
import app.settings.ThemeOption
import app.settings.ThemePalette
import app.ui.actions.SelectAction
import app.ui.content.PaletteCheckContent
import app.ui.items.CoverImages
import app.ui.compose2.AppColors
import app.ui.theme.Dimens
import app.ui.theme.ImagePlaceholders
import app.ui.theme.Shapes
import app.ui.theme.ThemeLocals
import app.ui.widgets.PriceTags
import app.ui.widgets.PriceTexts
import app.ui.widgets.ReleaseBadges
import c1.M_2
import c1.v_2
import com.google.android.gms.internal.measurement.A2_2
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda
import q0.o0
import q0.s_2
import q0.w_2
import q0.y_2
import app.ui.D3_2

/**
 * Elevated card contents: variant 0 shows a selectable theme palette, variant 1 shows a game
 * cover with an optional discount badge, price tag or release badge.
 */
class GameItemContentLambda : Lambda<Unit>, Function3<y_2, p_2, Int, Unit> {
    /**
     * 0 for the palette constructor and 1 for the game constructor; invoke treats every value
     * other than 0 as the game branch.
     */
    val variant: Int
    /**
     * In variant 0 this is the palette's onSelect; in variant 1 it is the optional long-click
     * callback, which may be null.
     */
    val callback: Any?
    val item: Any?
    val extra: Any?
    val primaryFlag: Boolean
    /**
     * In variant 0 it controls the animated check. In variant 1 it allows the release badge, which
     * is only reached when no sale price tag was shown.
     */
    val secondaryFlag: Boolean

    /**
     * Stores onClick in extra, not in callback. primaryFlag gates the discount badge and price
     * tag, and secondaryFlag gates the release badge.
     */
    constructor(
        onLongClick: Function1<*, *>?,
        game: Game,
        onClick: Function1<*, *>,
        showPrice: Boolean,
        showReleaseDate: Boolean,
    ) : super(3) {
        variant = 1
        callback = onLongClick
        item = game
        extra = onClick
        primaryFlag = showPrice
        secondaryFlag = showReleaseDate
    }

    /**
     * Stores palette in extra. primaryFlag marks this option as selected, which turns off its
     * click and adds the badge.
     */
    constructor(
        selected: Boolean,
        onSelect: Function1<*, *>,
        option: ThemeOption,
        palette: ThemePalette,
        showCheck: Boolean,
    ) : super(3) {
        variant = 0
        primaryFlag = selected
        callback = onSelect
        item = option
        extra = palette
        secondaryFlag = showCheck
    }

    /**
     * The scope argument is never read. Both branches call composer.K() and emit nothing when
     * (changed and 0x51) == 16 and composer.x() is true. For example, changed = 16 passes the mask
     * test, while 17 or 80 does not.
     */
    override fun invoke(scope: y_2, composer: p_2, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = V0.o_2.T
                    val topStart = V0.b_2.T
                    // Outer Box node
                    val boxPolicy = s_2.e(topStart, false)
                    // Each node below reads composer.P, composer.m() and its materialized modifier
                    // before composer.V(). It then writes policy, locals, hash and modifier
                    // through the shared setters, in that order.
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = V0.a_2.d(composer, modifier)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    val setMeasurePolicy = u1.k_2.g
                    J0.d_2.V(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = u1.k_2.f
                    J0.d_2.V(setLocals, composer, boxLocals)
                    val setHash = u1.k_2.j
                    // The hash setter runs only when composer.O is true or composer.G() differs
                    // from the hash; the row, inner box and column repeat this check with their
                    // own hash.
                    if (composer.O || composer.G() != boxHash) {
                        A2_2.q(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = u1.k_2.d
                    J0.d_2.V(setModifier, composer, boxModifier)
                    // boxScope is applied only to the check column and selected-badge modifiers;
                    // the row itself is not passed through it.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.d(modifier, 1.0F)
                    val selected = primaryFlag
                    // clickEnabled is false exactly when primaryFlag is true, and it goes to the
                    // clickable call together with onClickAction.
                    val clickEnabled = !selected
                    // Paired with the composer.p(false) right after the click object is resolved.
                    composer.S(-1700023867)
                    val onSelect = callback
                    val callbackChanged = composer.h(onSelect)
                    val option = item as ThemeOption
                    val inputsChanged = callbackChanged or composer.f(option)
                    var onClick = composer.G()
                    // A new SelectAction is built and stored with composer.b0 only in two cases:
                    // when composer.h or composer.f reports a changed callback or option, or when
                    // composer.G() returns J0.l.a. Otherwise the object composer.G() returned is
                    // reused.
                    if (inputsChanged || onClick === J0.l.a) {
                        onClick = SelectAction(onSelect, 2, option)
                        composer.b0(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composer.p(false)
                    val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, clickEnabled, null, null, onClickAction, 6)
                    // Row node
                    val rowPolicy = q0.l0_2.b(q0.n_2.a, V0.b_2.z0, composer, 0)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = V0.a_2.d(composer, clickableModifier)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                    J0.d_2.V(setLocals, composer, rowLocals)
                    if (composer.O || composer.G() != rowHash) {
                        A2_2.q(rowHash, composer, rowHash, setHash)
                    }
                    J0.d_2.V(setModifier, composer, rowMaterialized)
                    val rowScope = o0.a
                    // This group wraps only the optional primary half, so the group is opened and
                    // closed whether or not that half is drawn.
                    composer.S(-1174446879)
                    val palette = extra as ThemePalette
                    val primaryColor = palette.primary
                    val secondaryColor = palette.secondary
                    // Beyond the skip, both halves get identical rowScope.a arguments (1.0F,
                    // true), so when both are emitted they are sized alike; when v_2.c reports
                    // equal colors, only the secondary half takes the row.
                    val sameColors = v_2.c(primaryColor, secondaryColor)
                    val rectangle = M_2.a
                    // The primary half is only drawn when it differs from the secondary color.
                    if (!sameColors) {
                        s_2.a(
                            androidx.compose.foundation.a_2.b(
                                rowScope.a(androidx.compose.foundation.layout.c_2.b, 1.0F, true),
                                palette.primary,
                                rectangle,
                            ),
                            composer,
                            0,
                        )
                    }
                    composer.p(false)
                    // The secondary half is always emitted and is the parent of the check column,
                    // whether or not the primary half exists.
                    val secondaryModifier = androidx.compose.foundation.a_2.b(
                        rowScope.a(androidx.compose.foundation.layout.c_2.b, 1.0F, true),
                        secondaryColor,
                        rectangle,
                    )
                    // Box node of the secondary half
                    val innerBoxPolicy = s_2.e(topStart, false)
                    val innerBoxHash = composer.P
                    val innerBoxLocals = composer.m()
                    val innerBoxMaterialized = V0.a_2.d(composer, secondaryModifier)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, innerBoxPolicy)
                    J0.d_2.V(setLocals, composer, innerBoxLocals)
                    if (composer.O || composer.G() != innerBoxHash) {
                        A2_2.q(innerBoxHash, composer, innerBoxHash, setHash)
                    }
                    J0.d_2.V(setModifier, composer, innerBoxMaterialized)
                    val checkModifier = androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.layout.a_2.j(boxScope.a(modifier, V0.b_2.y0), Dimens.small),
                        24,
                    )
                    // Column node holding the animated check
                    val columnPolicy = w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = V0.a_2.d(composer, checkModifier)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                    J0.d_2.V(setLocals, composer, columnLocals)
                    if (composer.O || composer.G() != columnHash) {
                        A2_2.q(columnHash, composer, columnHash, setHash)
                    }
                    J0.d_2.V(setModifier, composer, columnMaterialized)
                    val enter = j0.x_2.c(null, 3)
                    val exit = j0.x_2.d(null, 3)
                    val checkContent = R0.b_2.b(composer, -2080946036, PaletteCheckContent(palette, 4))
                    // secondaryFlag is the first argument of the animation call, so showCheck
                    // alone decides whether PaletteCheckContent is shown.
                    androidx.compose.animation.a_2.d(secondaryFlag, null, enter, exit, null, checkContent, composer, 1600518, 18)
                    // These three composer.p(true) calls pair, innermost first, with the column,
                    // inner box and row composer.V() calls. The outer box's pair comes after the
                    // badge.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    // The badge group is opened whether or not the option is selected, so the
                    // composer.p(false) after the if runs on both paths.
                    composer.S(-897623988)
                    if (selected) {
                        val shape = Shapes.rounded
                        composer.S(-660367709)
                        val colorsLocal = ThemeLocals.LocalAppColors
                        // Badge colors come from iconContainer and iconContent of the current
                        // LocalAppColors, read inside their own keyed group.
                        val badgeColors = z_2.c(
                            (composer.k(colorsLocal) as AppColors).iconContainer,
                            (composer.k(colorsLocal) as AppColors).iconContent,
                            0L,
                            0L,
                            composer,
                            0,
                            12,
                        )
                        composer.p(false)
                        // Emitted as a later child of the outer box than the row, with
                        // ComposableSingletons.checkMarkContent as its content.
                        L0_2.f(
                            boxScope.a(modifier, V0.b_2.u0),
                            shape,
                            badgeColors,
                            null,
                            ComposableSingletons.checkMarkContent,
                            composer,
                            24624,
                            8,
                        )
                    }
                    composer.p(false)
                    // Pairs with the composer.V() of the outer box opened at the start of this
                    // branch.
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = V0.o_2.T
                    // The same fillModifier is used for the click box and for the cover image.
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val game = item as Game
                    // The long-click action is created only when a callback was given, so a null
                    // onLongClick passes null to a_2.f. The click action is always built from
                    // extra, which the game constructor sets to onClick.
                    val onLongClick = callback as Function1<*, *>?
                    val clickableModifier = androidx.compose.foundation.a_2.f(
                        fillModifier,
                        if (onLongClick != null) GameClickAction(onLongClick, game, 4) else null,
                        GameClickAction(extra as Function1<*, *>, game, 5),
                    )
                    // Box node
                    val boxPolicy = s_2.e(V0.b_2.T, false)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, clickableModifier)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, boxPolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // An invalid game gets a placeholder drawable instead of a cover, and none of
                    // the price, discount or release widgets below are emitted for it.
                    if (game.isInvalidGame()) {
                        composer.S(-787045627)
                        val painter = D3_2.a(2131231049, composer, 6)
                        // The tint is derived from the theme's iconContent through v_2.b with
                        // 0.1F, so it follows the current AppColors.
                        val tint = v_2.b(
                            (composer.k(ThemeLocals.LocalAppColors) as AppColors).iconContent,
                            0.1F,
                            0.0F,
                            0.0F,
                            0.0F,
                            14,
                        )
                        A0_2.b(
                            painter,
                            null,
                            boxScope.a(androidx.compose.foundation.layout.c_2.i(modifier, Dimens.placeholderIcon), V0.b_2.u0),
                            tint,
                            composer,
                            56,
                            0,
                        )
                        composer.p(false)
                    } else {
                        composer.S(-787045220)
                        // Uri.decode turns percent escapes back into characters, so a stored "%20"
                        // reaches CoverImage as a space.
                        val coverUrl = Uri.decode(game.coverUrl)
                        val contentScale = s1.j_2.X
                        val name = game.name
                        // placeholder, error and fallback are three separate reads of the same
                        // LocalImagePlaceholders value.
                        val placeholdersLocal = ThemeLocals.LocalImagePlaceholders
                        val placeholder = (composer.k(placeholdersLocal) as ImagePlaceholders).placeholder
                        val error = (composer.k(placeholdersLocal) as ImagePlaceholders).error
                        val fallback = (composer.k(placeholdersLocal) as ImagePlaceholders).fallback
                        CoverImages.CoverImage(
                            coverUrl,
                            fillModifier,
                            false,
                            null,
                            null,
                            name,
                            contentScale,
                            placeholder,
                            error,
                            fallback,
                            composer,
                            1572912,
                            28,
                        )
                        composer.S(-787044720)
                        val showPrice = primaryFlag
                        // showPrice is read once here and reused by the footer, so the discount
                        // badge and the price tag follow the same flag.
                        if (showPrice) {
                            val price = game.price
                            // The discount badge needs both a price and a sale on that price; a
                            // game with a price but no sale shows neither this badge nor a price
                            // tag.
                            if (price?.sale != null) {
                                // Discount badge
                                val discountText = "-" + Dd.b_2.c(game.price!!.sale!!.discountPercent) + "%"
                                val textStyle = D1.K_2.a(
                                    (composer.k(ThemeLocals.LocalTypography) as R3_2).m_2,
                                    0L,
                                    0L,
                                    I1.k_2.x0,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0,
                                    0L,
                                    null,
                                    null,
                                    16777211,
                                )
                                val colorsLocal = ThemeLocals.LocalAppColors
                                val textColor = (composer.k(colorsLocal) as AppColors).badgeContent
                                val badgePadding = Dimens.extraSmall
                                val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, badgePadding)
                                val shape = Shapes.rounded
                                // The badge background uses badgeBackground with the same rounded
                                // shape that D3_2.b receives, and the text is padded by
                                // Dimens.small and Dimens.extraSmall.
                                I3_2.b(
                                    discountText,
                                    androidx.compose.foundation.layout.a_2.k(
                                        androidx.compose.foundation.a_2.b(
                                            D3_2.b(paddedModifier, 1, shape, false, 28),
                                            (composer.k(colorsLocal) as AppColors).badgeBackground,
                                            shape,
                                        ),
                                        Dimens.small,
                                        badgePadding,
                                    ),
                                    textColor,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    textStyle,
                                    composer,
                                    0,
                                    0,
                                    65528,
                                )
                            }
                        }
                        // Pairs with the group opened before showPrice was read.
                        composer.p(false)
                        // At most one footer widget is emitted. A sale with showPrice wins, and
                        // return@footer skips the release check.
                        run footer@{
                            if (showPrice) {
                                val price = game.price
                                if (price?.sale != null) {
                                    // This group is paired with composer.p(false) before
                                    // return@footer, so the early exit still keeps every S
                                    // matched.
                                    composer.S(-787043934)
                                    val priceText = PriceTexts.priceText(game.price, composer)
                                    // PriceTexts.priceText may return null; the group then stays
                                    // empty, and no release badge follows either.
                                    if (priceText != null) {
                                        PriceTags.PriceTag(priceText, composer, 6)
                                    }
                                    composer.p(false)
                                    return@footer
                                }
                            }
                            if (secondaryFlag) {
                                val releaseDate = game.firstReleaseDate
                                // The release badge is shown while the release date is unknown or not yet past.
                                if (releaseDate.date == null || RelativeDates.daysUntil(releaseDate.date!!) >= 0) {
                                    composer.S(-787043722)
                                    ReleaseBadges.ReleaseBadge(game, composer, 70)
                                    composer.p(false)
                                } else {
                                    // Both no-badge paths open and close an empty group under the
                                    // same key -787043659, so the structure matches whichever path
                                    // is taken.
                                    composer.S(-787043659)
                                    composer.p(false)
                                }
                            } else {
                                composer.S(-787043659)
                                composer.p(false)
                            }
                        }
                        // Pairs with the group opened for the cover branch.
                        composer.p(false)
                    }
                    // Pairs with the composer.V() of the click box opened at the start of this
                    // branch.
                    composer.p(true)
                }
            }
        }
    }
}
