/*
 * Wraps a parameterless screen or preview composable as a Function2 of Composer and changed flags,
 * choosing which one to call by kind. Most branches ignore the incoming changed value and pass
 * flags or 1, run through J0.d_2.Z, as the callee's changed argument. Kind 11 passes flags or 1
 * directly. Kinds 20 and 28 use flags as a value instead, and read the incoming changed value so
 * that they can skip. Any kind not listed, including negative ones, falls through to BannerPreview
 * after the when.
 */
package app.ui.content

import androidx.compose.runtime.Composer

import app.onboarding2.OnboardingScreens

import app.ui.compose.BannerPreviews
import app.ui.compose.ContentPreviews
import app.util.EshopScreensKt
import app.util.GameListScreenKt
import app.util.GamesScreenKt
import app.ui.compose.HeaderPreviews
import app.ui.compose.ItemPreviews
import app.ui.compose.ListPreviews
import app.util.OnboardingScreen
import app.ui.compose.RowPreviews
import app.ui.compose.SectionPreviews
import app.util.ShimmerPlaceholders
import app.util.SubscriptionScreenKt
import app.ui.ConnectScreenKt
import app.ui.GalleryComposables
import app.ui.GallerySectionScreen
import app.ui.HomeScreens
import app.ui.ModifierHelpers
import app.ui.screens.StatusPreviews
import app.ui.ThemeScreenKt
import app.ui.screens.WeightKt
import app.util.SetOperations
import kotlin.jvm.internal.Lambda

/**
 * flags is captured when the instance is built and read on every invoke. kind picks the branch and
 * never changes.
 */
class ScreenComposableLambda(
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // flags or 1 always sets the lowest bit: for example, flags 0 gives 1 and flags 6
                // gives 7, while flags 7 stays 7.
                OnboardingScreens.CountrySettingScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            1 -> {
                OnboardingScreens.SwitchScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            2 -> {
                OnboardingScreens.BottomButton(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            3 -> {
                OnboardingScreens.ThemeSettingsScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            4 -> {
                OnboardingScreens.ThemeIconPicker(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            5 -> {
                OnboardingScreen.OnboardingRoute(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            6 -> {
                ContentPreviews.ContentPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            7 -> {
                GameListScreenKt.ShowGameList(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            8 -> {
                EshopScreensKt.showEshopScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            9 -> {
                ListPreviews.ListPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            10 -> {
                ItemPreviews.ItemPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            11 -> {
                // Unlike the other branches, this value is not passed through J0.d_2.Z before
                // reaching RowPreview.
                RowPreviews.RowPreview(changed = flags or 1, composer = composer)
                return
            }

            12 -> {
                // Kinds 12 and 13 both call HeaderPreview, with the same arguments.
                HeaderPreviews.HeaderPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            13 -> {
                HeaderPreviews.HeaderPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            14 -> {
                SectionPreviews.SectionPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            15 -> {
                SubscriptionScreenKt.SubscriptionScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            16 -> {
                SetOperations.Preview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            17 -> {
                GamesScreenKt.GamesScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            18 -> {
                GamesScreenKt.GamesScreenPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            19 -> {
                ThemeScreenKt.themeScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            20 -> {
                // Skips when the inputs are unchanged, otherwise draws the icon for the resource id
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here flags is passed to WeightKt.painter as its first argument rather than
                    // as changed bits.
                    G0.A0_2.b(
                        WeightKt.painter(flags, composer, 0),
                        null,
                        null,
                        0L,
                        composer,
                        56,
                        12,
                    )
                }
                return
            }

            21 -> {
                HomeScreens.HomeScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            22 -> {
                ConnectScreenKt.ConnectScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            23 -> {
                StatusPreviews.StatusPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            24 -> {
                GalleryComposables.GalleryScreen(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            25 -> {
                GalleryComposables.GalleryPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            26 -> {
                GalleryComposables.EmptyGallery(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            27 -> {
                GallerySectionScreen.ShowGallerySection(changed = J0.d_2.Z(flags or 1), composer = composer)
                return
            }

            28 -> {
                // This uses the same skip test as kind 20. When it does not skip, flags goes
                // through N2.a_2 as the first ShimmerBox argument.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ShimmerPlaceholders.ShimmerBox(
                        N2.a_2(flags),
                        ModifierHelpers.placeholderModifier(N2.o_2.a),
                        1,
                        null,
                        composer,
                        56,
                        16,
                    )
                }
                return
            }
        }
        // This is reached for every kind outside 0 through 28, with the same changed value the
        // other branches use.
        BannerPreviews.BannerPreview(changed = J0.d_2.Z(flags or 1), composer = composer)
    }
}
