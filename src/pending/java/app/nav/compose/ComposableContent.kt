/*
 * Replays one of six composable bodies with four stored values, chosen by switchId. The values are
 * kept untyped in captureA to captureD. Every branch first checks the changed flags and the
 * composer's skipping state, and jumps to the group end when nothing needs redrawing. Otherwise it
 * casts the captures to the types that branch expects and emits a home screen, a list, a
 * scaffolded details screen, an ad block, an animated box node, a form or a gallery grid. The
 * casts are unchecked, so whoever builds an instance must put values of the right types in the
 * right slots for its switchId, or invoke throws ClassCastException.
 */
package app.nav.compose

import ads.AdState
import adstyle.AdStyle
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import animation.AnimationSpec
import animation.Converters
import animation.Transition
import animation.TransitionAnimations
import bindings.ValueBinding
import com.google.android.gms.internal.measurement.NodeKeyHashes
import composable.ComposableBlock
import composable.ComposableBlocks
import content.FormContent
import controller.UiController
import details.DetailsState
import dimens.Dimens
import dimens.Spacers
import editor.ListData
import events.AdEvents
import focus.FocusHandle
import forms.FormState
import gallery.GalleryViewModel
import gallerystate.GalleryState
import images.ImageSource
import kotlin.jvm.internal.Lambda
import layers.LayerLambda
import layout.Arrangements
import layout.BoxPolicies
import layout.Padding
import lazylayout.GridStates
import lists.ListItemsContent
import material.ContentLambda
import navigation.NavigationState
import node.NodeSetters
import routing.Navigator
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerUtils
import screens.HomeScreen
import screens.ScreenScaffold
import selection.GalleryItemsLambda
import state.StateValue
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import views.GalleryGrid
import views.Lists
import views.Placeholders
import views.Strings
import visual.SpecLambda

/**
 * Wraps a composable content lambda together with its captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposableContent(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val captureD: Any?,
    @JvmField val switchId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    /**
     * The captures are val fields fixed at construction, so every call for a given instance
     * renders from the same four values and only the flags and composer state vary.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Values 0 to 5 each have their own branch; any other switchId, including negative ones,
        // falls through to the gallery grid in else.
        when (switchId) {
            0 -> {
                // A masked result of 2 together with isSkipping means the caller reported no
                // change, so the previous output is kept by jumping to the group end instead of
                // running the body again.
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // captureC must be a one-argument function and captureD a no-argument
                    // function; a mismatch fails here with ClassCastException.
                    HomeScreen.Content(
                        captureA as NavigationState,
                        captureB as Navigator,
                        captureC as (Any?) -> Unit,
                        captureD as () -> Unit,
                        composer,
                        72,
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Item spacing and all four sides of the padding come from Dimens, so the list
                    // gets uniform gaps and equal insets on every edge.
                    val arrangement = Arrangements.spacedBy(Dimens.itemSpacing)
                    val padding = Dimens.contentPadding
                    val contentPadding = Padding(padding, padding, padding, padding)
                    // The rows are drawn by a ListItemsContent that receives the list data and the
                    // three callbacks from the remaining captures.
                    Lists.Column(
                        null,
                        null,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        ListItemsContent(
                            captureA as ListData,
                            captureB as (Any?) -> Unit,
                            captureC as (Any?) -> Unit,
                            captureD as (Any?) -> Unit,
                            1,
                        ),
                        composer,
                        24960,
                        235,
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The spacer is emitted in the same group just before the scaffold, so it
                    // precedes the scaffold in emission order.
                    Spacers.TopSpacer(0, composer)
                    val title = Strings.get(2131886712, composer)
                    // captureA is wrapped in a ValueBinding for the scaffold, while captureC, a
                    // second StateValue, goes only to the body lambda.
                    val binding = ValueBinding(captureA as StateValue)
                    // The body is built through ComposableBlocks.create with a fixed key at this
                    // call site, and it carries the details state, the second StateValue and the
                    // focus handle.
                    ScreenScaffold.Content(
                        title,
                        null,
                        binding,
                        null,
                        false,
                        ComposableBlocks.create(
                            composer,
                            -673655910,
                            ContentLambda(
                                captureB as DetailsState,
                                captureC as StateValue,
                                captureD as FocusHandle,
                                11,
                            ),
                        ),
                        composer,
                        196608,
                        26,
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the nativeAd property of the AdState reaches the ad block; captureA is
                    // the block itself and also receives the style and the event handlers.
                    val nativeAd = (captureB as AdState).nativeAd
                    (captureA as ComposableBlock).invokeBoxed(
                        nativeAd,
                        captureC as AdStyle,
                        captureD as AdEvents,
                        composer,
                        72,
                    )
                }
            }
            4 -> {
                // This branch masks the flags with 3 rather than 0xb before comparing with 2.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The spec lambda is not applied yet; it is invoked further down with
                    // transition.segment() to get the spec for the current segment.
                    val specLambda = SpecLambda(captureB as AnimationSpec, 13)
                    val converter = Converters.FloatConverter
                    val transition = captureA as Transition
                    val current = transition.state.currentState()
                    // fully visible only while the captured value is the transition's state
                    composer.startReplaceableGroup(-438678252)
                    // Worked example: if the transition rests on captureC and is heading
                    // elsewhere, initial is 1 and target is 0, so the animated value runs from 1
                    // down to 0; the reverse case runs from 0 to 1.
                    val initial = if (current == captureC) 1.0f else 0.0f
                    composer.end(false)
                    val targetValue = transition.target.value
                    composer.startReplaceableGroup(-438678252)
                    val target = if (targetValue == captureC) 1.0f else 0.0f
                    composer.end(false)
                    // Creates a Float animation tied to the transition, using FloatConverter and
                    // the segment's spec, and returns the state that the layer block below is
                    // built from.
                    val animationState = TransitionAnimations.createAnimation(
                        transition,
                        initial,
                        target,
                        specLambda.invoke(transition.segment(), composer, 0) as AnimationSpec,
                        converter,
                        composer,
                        0,
                    )
                    val root = ModifierCompanion.Instance
                    val animationChanged = composer.changed(animationState)
                    var layerBlock = composer.rememberedValue()
                    // The layer block is cached in the slot table and rebuilt only when
                    // animationState differs or nothing is stored yet, so passes with the same
                    // state reuse one LayerLambda instance.
                    if (animationChanged || layerBlock === ComposerConstants.Empty) {
                        layerBlock = LayerLambda(animationState, 3)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val layered = GraphicsLayerModifierKt.graphicsLayer(root, layerBlock as (Any?) -> Unit)

                    // emits a box layout node holding the content
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    // The graphics-layer modifier is materialized before the node is opened, and
                    // the result is applied to the node after its other properties.
                    val materialized = ModifierMaterializer.materialize(composer, layered)
                    val factory = NodeSetters.Constructor
                    composer.startReusableNode()
                    // On first composition a new node is created from the factory; on later passes
                    // the existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are applied to the node
                    // through updateNode.
                    ComposerUtils.updateNode(NodeSetters.SetMeasurePolicy, composer, measurePolicy)
                    ComposerUtils.updateNode(NodeSetters.SetLocals, composer, locals)
                    val setKeyHash = NodeSetters.SetKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash, which skips the write on ordinary
                    // recompositions with an unchanged hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.updateNode(NodeSetters.SetModifier, composer, materialized)
                    (captureD as ComposableBlock).invoke(captureC, composer, 0)
                    // end(true) closes the node opened by startReusableNode; the content invoked
                    // just before with captureC is emitted inside that node.
                    composer.end(true)
                }
            }
            5 -> {
                if ((0xb and changed) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val form = captureA as FormState
                    // While the form is loading, a full-size Loading placeholder with captureB as
                    // its callback is shown; once loading ends, the form column replaces it.
                    if (!form.isLoading) {
                        // The two branches open replace groups with different keys, so switching
                        // between loading and loaded swaps one group for the other instead of
                        // sharing slots.
                        composer.startReplaceGroup(955108786)
                        // Scrolling is disabled while the form is reordering and enabled again
                        // once isReordering is false.
                        val scrollEnabled = !form.isReordering
                        Lists.Column(
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            scrollEnabled,
                            FormContent(form, captureC as (Any?) -> Unit, captureD as UiController, 14),
                            composer,
                            0,
                            127,
                        )
                        // Each startReplaceGroup must be matched by this end before leaving the
                        // branch, or the composer's group stack is left unbalanced.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(955109961)
                        val fillSize = SizeKt.FillWholeMaxSize
                        Placeholders.Loading(captureB as () -> Unit, fillSize, null, null, null, composer, 48, 28)
                        composer.end(false)
                    }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The grid state is obtained first in this branch, so its call position is the
                    // same on every pass.
                    val gridState = GridStates.remember(composer)
                    val selectionMode = (captureB as GalleryState).selectionMode
                    val viewModel = captureD as GalleryViewModel
                    val controller = captureC as UiController
                    // The item content is a keyed block built from the controller, the view model
                    // and GalleryItemsLambda; captureB contributes only its selectionMode to the
                    // grid.
                    val items = ComposableBlocks.create(
                        composer,
                        -1022844196,
                        GalleryItemsLambda(controller, 2, viewModel),
                    )
                    GalleryGrid.Content(
                        captureA as ImageSource,
                        gridState,
                        false,
                        selectionMode,
                        null,
                        null,
                        null,
                        items,
                        composer,
                        12582920,
                        116,
                    )
                }
            }
        }
    }
}
