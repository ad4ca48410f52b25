/*
 * Builds the vertical list of the games screen in a fixed order: header, state blocks, several
 * sections, rows gated by feature flags, one row per category, and the footer. The order of the
 * item calls is the on-screen order. Every item is added without a key, so rows are told apart by
 * position. Shared rows come from GamesScreenSingletons; the rest wrap new content objects built
 * from the current state and handlers.
 */
package games.ui

import actions.ActionItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import config.FeatureFlags
import header.HeaderItemContent
import items.ListItemContent
import kotlin.jvm.internal.Lambda
import lambdas.ClickItemContent
import lambdas.StateItemContent
import placeholder.ShimmerItemContent
import shimmer.Shimmer
import state.GamesListState

class GamesLazyColumnContent(
    private val state: GamesListState,
    private val refreshState: State<*>,
    private val onGameClick: (Any?) -> Unit,
    private val shimmer: Shimmer,
    private val featuredContent: () -> Unit,
    private val recentContent: () -> Unit,
    private val newContent: () -> Unit,
    private val bannerContent: () -> Unit,
    private val footerContent: () -> Unit,
    private val sectionContent: () -> Unit,
    private val spacerContent: () -> Unit,
    private val listContent: () -> Unit,
    private val onListClick: (Any?) -> Unit,
    private val itemContent: () -> Unit,
    private val onItemClick: (Any?) -> Unit
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This is true when recent games exist or the screen is offline, and it drives both the
        // header and the loading row below it.
        val showLoading = state.hasAnyRecent || state.isOfflineMode
        scope.item(content = composableLambdaInstance(-159538194, true, HeaderItemContent(showLoading, 1)))
        // Both StateItemContent rows share the click handler and shimmer; this one reads the list
        // state, and the later one reads the refresh state.
        scope.item(content = composableLambdaInstance(-1920183515, true, StateItemContent(state, onGameClick, shimmer, 8)))
        if (showLoading) {
            scope.item(content = GamesScreenSingletons.loadingItem)
        }
        // Each SectionItemContent gets the same state, click handler and shimmer, and differs only
        // in its content lambda and trailing number.
        scope.item(content = composableLambdaInstance(1918951206, true, SectionItemContent(state, onGameClick, featuredContent, shimmer, 1)))
        scope.item(content = composableLambdaInstance(-1334468070, true, StateItemContent(refreshState, onGameClick, shimmer, 1)))
        scope.item(content = composableLambdaInstance(1463118631, true, SectionItemContent(state, onGameClick, recentContent, shimmer, 2)))
        // Fixed rows from GamesScreenSingletons are reused as they are instead of being rebuilt on
        // each pass.
        scope.item(content = GamesScreenSingletons.spacerItem)
        scope.item(content = composableLambdaInstance(551453481, true, SectionItemContent(state, onGameClick, newContent, shimmer, 3)))
        scope.item(content = GamesScreenSingletons.dividerItem)
        // Flags are read every time the list content is built, so a flag change takes effect the
        // next time this runs.
        if (FeatureFlags.isExperimentalEnabled()) {
            scope.item(content = composableLambdaInstance(32698816, true, ShimmerItemContent(shimmer, 3)))
        }
        // The extras flag is checked twice: it gates the banner before the footer section and the
        // extras row after it.
        if (FeatureFlags.isExtrasEnabled()) {
            scope.item(content = composableLambdaInstance(-423133759, true, ActionItemContent(12, bannerContent)))
        }
        scope.item(content = composableLambdaInstance(-360211669, true, SectionItemContent(state, onGameClick, footerContent, shimmer, 4)))
        if (FeatureFlags.isExtrasEnabled()) {
            scope.item(content = GamesScreenSingletons.extrasItem)
        }
        scope.item(content = composableLambdaInstance(-816044244, true, ClickItemContent(state, 23, onGameClick)))
        scope.item(content = composableLambdaInstance(-1271876819, true, SectionItemContent(state, onGameClick, sectionContent, shimmer, 0)))
        scope.item(content = composableLambdaInstance(-301227929, true, ActionItemContent(11, spacerContent)))
        scope.item(content = composableLambdaInstance(-757060504, true, ListItemContent(listContent, onListClick, 1)))
        // One item per category section; the free-to-play category is flagged for its item
        for (section in state.sections) {
            // This is an exact, case-sensitive match, so any other spelling of the title gives
            // false.
            val isFreeToPlay = section.title == "Free-to-Play"
            // With no key, adding or removing a section shifts every later row, including the
            // footer rows.
            scope.item(
                content = composableLambdaInstance(
                    1596254934,
                    true,
                    CategoryItemContent(section, state, onGameClick, isFreeToPlay, itemContent, shimmer, onItemClick)
                )
            )
        }
        scope.item(content = GamesScreenSingletons.footerItem)
        // Unlike the top loading row, this one ignores offline mode.
        if (state.hasAnyRecent) {
            scope.item(content = GamesScreenSingletons.bottomLoadingItem)
        }
    }
}
