/*
 * Packs the arguments of three composable calls into one object with untyped slots. Kind 0 is a
 * `FilterOption`, kind 1 is the Glance content for the games widget, and kind 2 is a call taking a
 * list, a select callback and a dismiss callback. Each constructor writes its arguments into fixed
 * slots and `invoke` casts them back, so a constructor and its branch must keep the same layout.
 * For kind 1, `invoke` emits in order a frame, a cover or placeholder when the game has an image
 * path, an overlay, and, when the list is not empty, a tap target.
 */
package app.ui.slider

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.ui.components.FilterOption
import app.widget.CoverImage
import app.widget.CoverPlaceholder
import app.widget.GameOverlay
import app.widget.GamesWidget
import app.widget.LocalWidgetPalette
import app.widget.TapOverlay
import app.widget.WidgetGame

/**
 * Composable content for filter options and the games widget; [kind] selects which one runs.
 */
class GameDetailsLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val secondFlag: Boolean,
    private val third: Any?,
    private val number: Int
) {

    /**
     * Kind 0 stores `title` and `subtitle` in `first` and `second` and `onClick` in `third`.
     * `FilterOption` receives title, subtitle, both flags, then `onClick`.
     */
    constructor(
        onClick: () -> Unit,
        title: String,
        subtitle: String,
        flag: Boolean,
        secondFlag: Boolean
    ) : this(0, title, subtitle, flag, secondFlag, onClick, 0)

    /**
     * Kind 1 puts the single game in `second` and the games list in `third`. Only this kind
     * carries a non-zero `number`, which goes to `GameOverlay`.
     */
    constructor(
        widget: GamesWidget,
        flag: Boolean,
        game: WidgetGame?,
        games: List<WidgetGame>,
        secondFlag: Boolean,
        number: Int
    ) : this(1, widget, game, flag, secondFlag, games, number)

    /**
     * Kind 2 keeps `number` at 0 and stores `items`, `onSelect` and `onDismiss` in `first`,
     * `second` and `third`.
     */
    constructor(
        flag: Boolean,
        items: List<Any?>,
        secondFlag: Boolean,
        onSelect: (Any?) -> Unit,
        onDismiss: () -> Unit
    ) : this(2, items, onSelect, flag, secondFlag, onDismiss, 0)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> FilterOption(first as String, second as String, flag, secondFlag, third as () -> Unit)
            1 -> {
                val widget = first as GamesWidget
                val game = second as WidgetGame?
                val background = if (flag) {
                    LocalWidgetPalette.current.primaryBackground
                } else {
                    LocalWidgetPalette.current.secondaryBackground
                }
                widget.Frame(4.dp, background, LocalWidgetPalette.current.contentColor, GlanceModifier.fillMaxSize())

                // With no game or no image path, neither the cover nor the placeholder is emitted.
                // The placeholder appears only when a path exists but decoding returns null or
                // throws.
                val imagePath = game?.imagePath
                if (imagePath != null) {
                    // Downsampled cover; any failure leaves it null and shows the placeholder
                    val bitmap = try {
                        // `inSampleSize` 4 decodes at a quarter of the width and height, e.g. a
                        // 1200×1600 file becomes about 300×400, one sixteenth of the pixels.
                        val options = BitmapFactory.Options().apply { inSampleSize = 4 }
                        BitmapFactory.decodeFile(imagePath, options)
                    } catch (e: Throwable) {
                        null
                    }

                    bitmap?.let {
                        Box(modifier = GlanceModifier.fillMaxSize()) {
                            CoverImage(it, flag)
                        }
                    } ?: Box(
                        modifier = q7.f7_2.a(
                            GlanceModifier.fillMaxSize().background(LocalWidgetPalette.current.placeholderBackground),
                            4.dp
                        ),
                        contentAlignment = V2.c_2.e
                    ) {
                        CoverPlaceholder()
                    }
                }

                // The overlay is emitted even when `game` is null; `GameOverlay` then receives the
                // null.
                Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = V2.c_2.f) {
                    GameOverlay(secondFlag, number, game, flag)
                }

                // The cast is unchecked, so the element type is not verified here.
                val games = third as List<WidgetGame>
                // An empty list adds no click target in this branch. For games with ids 3 and 7,
                // the action parameter holds "3;7".
                if (games.isNotEmpty()) {
                    // The ids of all games are passed to the click action, separated by ';'
                    Box(
                        modifier = GlanceModifier.fillMaxSize().clickable(
                            O2.g_2(
                                actionParametersOf(
                                    GamesWidget.gameIdsKey to games.map { it.id }.joinToString(";")
                                )
                            )
                        )
                    ) {
                        TapOverlay()
                    }
                }
            }
            else -> com.bumptech.glide.c_2.a(
                flag,
                first as List<Any?>,
                secondFlag,
                second as (Any?) -> Unit,
                third as () -> Unit
            )
        }
    }
}
