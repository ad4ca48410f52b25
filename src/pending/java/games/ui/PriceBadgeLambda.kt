/*
 * One lambda type serves three composables, chosen by kind: 0 reruns ReviewOption, 1 reruns
 * SettingsOption, and any other kind draws a widget badge showing a number. The first constructor
 * always sets kind 2 and stores a WidgetGame. The second stores a Callback under a kind chosen by
 * the caller. For kinds 0 and 1, count carries changed flags; for the badge, it is the number
 * shown.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.SettingsScreensKt
import app.util.Callback
import app.widget.WidgetGame
import app.widget.WidgetTheme
import app.util.ReviewScreensKt

class PriceBadgeLambda : (Composer, Int) -> Unit {
    val kind: Int
    val isSelected: Boolean
    val count: Int
    /**
     * Holds either a WidgetGame or a Callback, depending on the constructor; each branch of invoke
     * casts it to the type that branch expects.
     */
    val value: Any?
    val isLoading: Boolean

    constructor(isSelected: Boolean, count: Int, game: WidgetGame?, isLoading: Boolean) {
        kind = 2
        this.isSelected = isSelected
        this.count = count
        value = game
        this.isLoading = isLoading
    }

    constructor(isSelected: Boolean, isLoading: Boolean, callback: Callback, count: Int, kind: Int) {
        this.kind = kind
        this.isSelected = isSelected
        this.isLoading = isLoading
        value = callback
        this.count = count
    }

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // count carries the caller's changed flags here
                val updatedFlags = updateChangedFlags(count or 1)
                ReviewScreensKt.ReviewOption(isSelected, isLoading, value as Callback, composer, updatedFlags)
            }

            1 -> {
                // As in kind 0, count is used as changed flags, with bit 0 set to force
                // SettingsOption to recompose.
                val updatedFlags = updateChangedFlags(count or 1)
                SettingsScreensKt.SettingsOption(isSelected, isLoading, value as Callback, composer, updatedFlags)
            }

            else -> {
                // The badge is skipped only when the masked flags equal 2 and the composer allows
                // skipping; flags 2 give 2 and skip, while flags 3 give 3 and draw again.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Widget badge with the count; its colors follow the selection and loading state
                    val modifier = N2.o_2.a
                    // Selection takes priority: a selected badge uses an accent background with
                    // onAccent text, whatever isLoading and value hold. Every path shows count as
                    // text, for example count 12 shows "12", with a style built from r7.s_2.g(14).
                    if (isSelected) {
                        // Each path has its own replace-group key, so switching between selected,
                        // highlighted and surface badges replaces the previous group instead of
                        // reusing its slots.
                        composer.startReplaceGroup(688380955)
                        val text = count.toString()
                        val paletteLocal = WidgetTheme.LocalWidgetPalette
                        val textColor = composer.consume(paletteLocal).onAccent
                        val fontSize = r7.s_2.g(14)
                        val style = Z2.f_2(textColor, S1.m(fontSize), null, null, 124)
                        app.ui.E3_2.a(
                            text,
                            app.ui.D2_2.i(app.util.B6_2.c(q7.f7_2.a(modifier, 4), composer.consume(paletteLocal).accent), 6, 3),
                            style, 0, composer, 0, 8,
                        )
                        composer.endReplaceGroup()
                    } else {
                        val game = value as WidgetGame?
                        if (game != null && isLoading) {
                            composer.startReplaceGroup(688381525)
                            val text = count.toString()
                            val paletteLocal = WidgetTheme.LocalWidgetPalette
                            val textColor = composer.consume(paletteLocal).onHighlight
                            val fontSize = r7.s_2.g(14)
                            val style = Z2.f_2(textColor, S1.m(fontSize), null, null, 124)
                            app.ui.E3_2.a(
                                text,
                                app.ui.D2_2.i(
                                    app.util.B6_2.c(q7.f7_2.a(modifier, 4), composer.consume(paletteLocal).highlight),
                                    6,
                                    3,
                                ),
                                style, 0, composer, 0, 8,
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(688382079)
                            val text = count.toString()
                            // Loading picks textActive, idle with a game picks textLinked, and
                            // idle with no game picks textMuted. Each choice reads the palette in
                            // its own group because each reads it from a different branch.
                            val textColor = if (isLoading) {
                                composer.startReplaceGroup(688382303)
                                val color = composer.consume(WidgetTheme.LocalWidgetPalette).textActive
                                composer.endReplaceGroup()
                                color
                            } else if (!isLoading && game != null) {
                                composer.startReplaceGroup(688382396)
                                val color = composer.consume(WidgetTheme.LocalWidgetPalette).textLinked
                                composer.endReplaceGroup()
                                color
                            } else {
                                composer.startReplaceGroup(688382476)
                                val color = composer.consume(WidgetTheme.LocalWidgetPalette).textMuted
                                composer.endReplaceGroup()
                                color
                            }
                            val fontSize = r7.s_2.g(14)
                            val style = Z2.f_2(textColor, S1.m(fontSize), null, null, 124)
                            app.ui.E3_2.a(
                                text,
                                app.ui.D2_2.i(
                                    app.util.B6_2.c(modifier, composer.consume(WidgetTheme.LocalWidgetPalette).surface),
                                    6,
                                    3,
                                ),
                                style, 0, composer, 0, 8,
                            )
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
        }
    }
}
