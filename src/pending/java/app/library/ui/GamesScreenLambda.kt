/*
 * Single lambda class that renders one of fourteen screen fragments chosen by branch, each wired
 * to the same onClick callback. Callers pass an item scope or an ignored value, then the Composer
 * and the change flags. Only branch zero reads the scope. Branch zero and branches eight onward
 * check the flags and may skip recomposition, while branches one through seven emit their content
 * on every call. Any branch value not matched from zero to twelve, negatives included, renders the
 * action footer.
 */
package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import buttons.ButtonContent
import components.headerText
import components.item
import components.scaleButton
import components.warningBanner
import kotlin.jvm.internal.Lambda
import lists.listHeader
import material.Button
import material.ButtonColorDefaults
import material.Icon
import app.ui.compose.Text
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import theme.AppTypographyLocal
import widgets.PainterResources
import widgets.StringResources
import widgets.actionFooter

/**
 * branch picks the arm of invoke, and onClick is handed to whatever that arm renders as its click,
 * retry or action handler.
 */
class GamesScreenLambda(val branch: Int, val onClick: () -> Unit) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (branch) {
            0 -> {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Flag bits are taken from the scope only when the caller left them unset: changed
                // = 0 with an unchanged scope gives 2, and a changed scope gives 4.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when the masked value is exactly 0x12: changed = 0x10 with an
                // unchanged scope gives dirty 0x12 and skips if the composer is skipping, while a
                // changed scope gives 0x14 and renders.
                if ((dirty and 0x5b) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header is inset from the top by spacing and animates its placement
                    // through the grid item scope.
                    val titleModifier = with(itemScope) {
                        Modifier.padding(top = AppDimens.spacing).animateItem()
                    }
                    headerText(
                        StringResources.getStringRes(2131886291, composer),
                        titleModifier,
                        0L,
                        0L,
                        onClick,
                        composer,
                        0
                    )
                }
            }

            1 -> {
                val composer = p2 as Composer
                // Padding takes start, top, end and bottom in that order, so only the bottom edge
                // uses bottomPadding instead of padding.
                Column {
                    val padding = AppDimens.padding
                    headerText(
                        StringResources.getStringRes(2131886643, composer),
                        Modifier.padding(padding, padding, padding, AppDimens.bottomPadding),
                        0L,
                        0L,
                        onClick,
                        composer,
                        0
                    )
                }
            }

            2 -> {
                val composer = p2 as Composer
                // Branches two to six differ only in the string and painter resources passed to
                // warningBanner. Two and three share one painter, as do five and six. All of them
                // pass true, onClick and the same flag values.
                warningBanner(
                    StringResources.getStringRes(2131886706, composer),
                    Modifier.fillMaxWidth(),
                    2131231156,
                    true,
                    onClick,
                    composer,
                    3504,
                    0
                )
            }

            3 -> {
                val composer = p2 as Composer
                warningBanner(
                    StringResources.getStringRes(2131886708, composer),
                    Modifier.fillMaxWidth(),
                    2131231156,
                    true,
                    onClick,
                    composer,
                    3504,
                    0
                )
            }

            4 -> {
                val composer = p2 as Composer
                warningBanner(
                    StringResources.getStringRes(2131886707, composer),
                    Modifier.fillMaxWidth(),
                    2131231072,
                    true,
                    onClick,
                    composer,
                    3504,
                    0
                )
            }

            5 -> {
                val composer = p2 as Composer
                warningBanner(
                    StringResources.getStringRes(2131886698, composer),
                    Modifier.fillMaxWidth(),
                    2131231048,
                    true,
                    onClick,
                    composer,
                    3504,
                    0
                )
            }

            6 -> {
                val composer = p2 as Composer
                warningBanner(
                    StringResources.getStringRes(2131886705, composer),
                    Modifier.fillMaxWidth(),
                    2131231048,
                    true,
                    onClick,
                    composer,
                    3504,
                    0
                )
            }

            7 -> {
                val composer = p2 as Composer
                // Branch seven takes its button colours from the theme's surface and onSurface,
                // read through AppColorsLocal, and passes 0L for the other two colour arguments.
                val buttonColors = ButtonColorDefaults.colors(
                    composer.consume(AppColorsLocal).surface,
                    composer.consume(AppColorsLocal).onSurface,
                    0L,
                    0L,
                    composer,
                    12
                )
                // The button shows ButtonContent.label as its content and calls onClick when
                // pressed.
                Button(
                    onClick,
                    null,
                    false,
                    null,
                    buttonColors,
                    null,
                    null,
                    null,
                    null,
                    ButtonContent.label,
                    composer,
                    805306368,
                    494
                )
            }

            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Branches eight onward share one skip test: changed = 16 skips when the composer
                // is skipping, while changed = 17 gives 17 and 0x51 = 0x11 and renders.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    scaleButton(onClick, Modifier, composer, 48)
                }
            }

            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row is at least 48dp tall, spans the width and is clickable. Its start
                    // inset is the larger of spacing and cardPadding, so with spacing 8.dp and
                    // cardPadding 12.dp it starts 12.dp in. The end inset is spacing.
                    val rowModifier = Modifier
                        .defaultMinSize(minHeight = 48.dp)
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(
                            start = maxOf(AppDimens.spacing, AppDimens.cardPadding),
                            end = AppDimens.spacing
                        )
                    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                        val title = StringResources.getStringRes(2131886276, composer)
                        val titleStyle = composer.consume(AppTypographyLocal).title
                        // weight(1f) gives the title all width left after the icon, which keeps
                        // the icon at the row's end.
                        Text(
                            title, Modifier.weight(1f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 0, 0, 65532
                        )
                        Icon(PainterResources.getPainter(2131231033, composer, 6), null, null, 0L, composer, 56, 12)
                    }
                }
            }

            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // remember keeps one wrapper lambda for as long as onClick stays the same, so
                    // clickable receives the same handler across recompositions.
                    val onRetry = remember(onClick) { { onClick() } }
                    // clickable is applied before padding, so the padded margin is part of the tap
                    // target.
                    val rowModifier = Modifier
                        .clickable(onClick = onRetry)
                        .fillMaxSize()
                        .defaultMinSize(minHeight = 64.dp)
                        .padding(AppDimens.spacing)
                    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                        Icon(PainterResources.getPainter(2131231073, composer, 6), null, null, 0L, composer, 56, 12)
                        Spacer(Modifier.width(AppDimens.spacing))
                        Column {
                            val title = StringResources.getStringRes(2131886282, composer)
                            val typography = composer.consume(AppTypographyLocal)
                            val captionStyle = typography.caption
                            // The title uses the caption style in onBackground at 80 percent
                            // alpha, while the second line uses the body style with its default
                            // colour.
                            Text(
                                title,
                                null,
                                composer.consume(AppColorsLocal).onBackground.copy(alpha = 0.8f),
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, captionStyle, composer, 0, 0, 65530
                            )
                            Text(
                                StringResources.getStringRes(2131886295, composer),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer.consume(AppTypographyLocal).body, composer, 0, 0, 65534
                            )
                        }
                        // The weighted spacer absorbs the free width, so the trailing icon sits at
                        // the row's end, set apart by iconSpacing.
                        Spacer(Modifier.weight(1f))
                        Spacer(Modifier.width(AppDimens.iconSpacing))
                        Icon(PainterResources.getPainter(2131231033, composer, 6), null, null, 0L, composer, 56, 12)
                    }
                }
            }

            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branch eleven forwards onClick to listHeader, and branch twelve does the
                    // same with item.
                    listHeader(onClick, composer, 0)
                }
            }

            12 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    item(onClick, composer, 0)
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This arm renders actionFooter with onClick and defaults for its remaining
                    // arguments.
                    actionFooter(onClick, null, null, null, null, composer, 0, 30)
                }
            }
        }
        return Unit
    }
}
