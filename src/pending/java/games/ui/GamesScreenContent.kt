/*
 * Lays out the games screen as a Box with pull-to-refresh, holding either an error view with a
 * retry action or the lazy games column, with the refresh indicator on top at the top centre. The
 * Box node is emitted by hand: a reusable node is started, then created or reused, given its
 * measure policy, composition locals, key hash and modifier, filled with children and closed. All
 * list content is passed through to GamesLazyColumnContent untouched.
 */
package games.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import components.pullRefresh
import kotlin.jvm.internal.Lambda
import refresh.RefreshIndicator
import refresh.RefreshState
import shimmer.Shimmer
import state.GamesListState
import widgets.ErrorContent

class GamesScreenContent(
    private val pullRefreshState: RefreshState,
    private val state: GamesListState,
    private val onRetry: () -> Unit,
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
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked bits equal 2, so force bit 0 is clear, and the composer
        // permits skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box layout node holding the content and the refresh indicator
            val boxModifier = pullRefresh(pullRefreshState, true)
            // Children stack at the top start, and min constraints are not passed down to them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            // This must stay paired with endNode at the end, and everything emitted between the
            // two becomes a child of the Box.
            composer.startReusableNode()
            // A new node is created on first insertion, and the existing one is reused on later
            // passes.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val nodeUpdater = Updater<ComposeUiNode>(composer)
            nodeUpdater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            nodeUpdater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is remembered in the slot table and applied only when inserting or when
            // it differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            // The modifier is set after the measure policy and the composition locals.
            nodeUpdater.set(materialized, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            // An error replaces the whole list, and the two replace groups with distinct keys keep
            // each branch's slots apart when switching.
            if (state.error != null) {
                composer.startReplaceGroup(-159083249)
                // onRetry is reachable only from this error view.
                ErrorContent(onRetry, Modifier.fillMaxSize(), null, null, null, composer, 48, 28)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-159083162)
                // Most LazyColumn parameters keep their defaults (mask 255), and a new
                // GamesLazyColumnContent is built on each pass, capturing the current state.
                LazyColumn(
                    null, null, null, false, null, null, null, false,
                    GamesLazyColumnContent(
                        state, refreshState, onGameClick, shimmer, featuredContent, recentContent, newContent,
                        bannerContent, footerContent, sectionContent, spacerContent, listContent, onListClick,
                        itemContent, onItemClick
                    ),
                    composer, 0, 255
                )
                composer.endReplaceGroup()
            }
            // The indicator is emitted after the content, so it draws above it.
            val indicatorModifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }
            // The indicator is present in both branches and receives state.isRefreshing together
            // with the pull state.
            RefreshIndicator(state.isRefreshing, pullRefreshState, indicatorModifier, 0L, 0L, false, composer, 64)
            composer.endNode()
        }
    }
}
