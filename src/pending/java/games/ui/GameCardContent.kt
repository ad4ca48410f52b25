/*
 * Emits the body of a game card in one of three layouts chosen by kind, as a composable lambda
 * over a ColumnScope. Kind 0 builds a layout node with the cropped cover and, when the price has a
 * sale, a discount badge. Kind 1 emits only the cover, sized from the theme's image size. Any
 * other kind builds a node with the cover above a centered release-date label. Each node-building
 * branch opens a reusable node, sets its properties, emits its children and closes the node with
 * endNode.
 */
package games.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import app.ui.ImageKt
import app.ui.compose2.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.ThemeLocals
import cz.bramenex.prilazo.feature.games.model.Game
import app.util.ReleaseDateUtilsKt

/**
 * The instance itself is the content lambda, so the game and kind given here are reused on every
 * recomposition.
 */
class GameCardContent(
    val game: Game,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Skips only when the masked flags equal exactly 16 and the composer allows
                // skipping. For example, flags 16 give 16 and skip, while flags 17 give 17 because
                // bit 0 is set, so the content is emitted again.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box holding the cover and an optional discount badge
                    val modifier = Modifier
                    val measurePolicy = q0.s_2.e(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Must be matched by the endNode at the end of this branch; the cover and the
                    // badge emitted in between become children of this node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                    J0.d_2.V(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        com.google.android.gms.internal.measurement.A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    J0.d_2.V(ComposeUiNode.SetModifier, composer, materialized)
                    // Uri.decode turns percent-escapes in the cover URL back into characters
                    // before AsyncImage loads it.
                    ImageKt.AsyncImage(
                        Uri.decode(game.coverUrl), null, false, null, null, null, ContentScale.Crop, null, null,
                        null, composer, 1769472, 926,
                    )
                    val price = game.price
                    // A missing price and a price with no sale both leave sale null, so in either
                    // case the cover is drawn alone.
                    val sale = price?.sale
                    // The optional badge gets its own replace group, so a sale appearing or
                    // vanishing between recompositions does not shift the slots that follow; the
                    // group must close before endNode.
                    composer.startReplaceGroup(-1931541197)
                    if (sale != null) {
                        // The text is a minus sign, the result of Dd.b_2.c on the discount, and a
                        // percent sign; if that call yields "25", the badge reads "-25%".
                        val text = "-${Dd.b_2.c(sale.discount)}%"
                        val style = composer.consume(ThemeLocals.LocalTypography).m_2.copy(fontWeight = I1.k_2.x0)
                        val colorsLocal = ThemeLocals.LocalAppColors
                        val textColor = composer.consume(colorsLocal).onOverlay
                        val padding = AppDimens.paddingSmall
                        val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, padding)
                        val shape = AppShapes.badge
                        G0.I3_2.b(
                            text,
                            androidx.compose.foundation.layout.a_2.k(
                                app.ui.D3_2.b(paddedModifier, 1, shape, false, 28)
                                    .background(composer.consume(colorsLocal).overlay, shape),
                                AppDimens.paddingMedium,
                                padding,
                            ),
                            textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65528,
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }

            1 -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // No node is opened here: AsyncImage goes straight into the caller's layout,
                    // with width and height read from LocalImageSize.
                    val url = Uri.decode(game.coverUrl)
                    val contentScale = ContentScale.Crop
                    val sizeLocal = ThemeLocals.LocalImageSize
                    val width = composer.consume(sizeLocal).width
                    val height = composer.consume(sizeLocal).height
                    ImageKt.AsyncImage(
                        url, androidx.compose.foundation.layout.c_2.c, false, null, null, null, contentScale, null,
                        width, height, composer, 1769520, 156,
                    )
                }
            }

            else -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column holding the cover and the release date, or a fallback string when it is unknown
                    val modifier = Modifier
                    val measurePolicy = q0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    J0.d_2.V(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
                    J0.d_2.V(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        com.google.android.gms.internal.measurement.A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    J0.d_2.V(ComposeUiNode.SetModifier, composer, materialized)
                    val url = Uri.decode(game.coverUrl)
                    val contentScale = ContentScale.Crop
                    ImageKt.AsyncImage(
                        url, androidx.compose.foundation.layout.a_2.d(modifier, 0.75f), false, null, null, null,
                        contentScale, null, null, null, composer, 1769520, 924,
                    )
                    val firstReleaseDate = game.firstReleaseDate
                    val resources = composer.consume(LocalContext).resources
                    // A null result means no date text is available, and it selects the fallback
                    // label below.
                    val releaseText = ReleaseDateUtilsKt.formatReleaseDate(
                        firstReleaseDate,
                        resources,
                        K1.c_2.a.m().b().a,
                    )
                    // The fallback lookup calls into the composer only when releaseText is null,
                    // so it sits in its own replace group to keep the slot layout stable whether
                    // or not a date exists.
                    composer.startReplaceGroup(59573952)
                    val label = if (releaseText == null) app.ui.F3_2.b(2131886326, composer) else releaseText
                    composer.endReplaceGroup()
                    val style = composer.consume(ThemeLocals.LocalTypography).i
                    val colorsLocal = ThemeLocals.LocalAppColors
                    // A real date keeps full alpha 1.0f, while the fallback drops to 0.5f, so an
                    // unknown date reads dimmer on the same overlay background.
                    val textColor = composer.consume(colorsLocal).onOverlay
                        .copy(alpha = if (releaseText != null) 1.0f else 0.5f)
                    G0.I3_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.a
                                .background(composer.consume(colorsLocal).overlay, RectangleShape),
                            AppDimens.paddingMedium,
                        ),
                        textColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65016,
                    )
                    // Closes the node opened by startReusableNode, after both the cover and the
                    // label have been emitted.
                    composer.endNode()
                }
            }
        }
    }
}
