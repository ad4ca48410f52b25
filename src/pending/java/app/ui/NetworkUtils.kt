/*
 * Holds two composables built on the restartable-group protocol, plus stream factories. Each
 * composable builds a dirty bitmask with a three-bit slot per argument. It skips when every slot
 * reads unchanged and the composer allows skipping; otherwise it emits its content. Either way, it
 * then registers a recomposer holding the original arguments. The stream helpers wrap a Socket's
 * or an InputStream's streams in adapters paired with a timeout: SocketTimeout for sockets and
 * NoTimeout for a plain stream.
 */
package app.ui

import app.ui.compose.DrawIcon
import app.ui.compose.IconButtonWrapper
import app.ui.compose.actionColors
import app.ui.compose2.AppColors
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.slider.GameActionLambda
import app.ui.slider.GameActionRecomposer
import app.ui.slider.HeaderLambda
import app.ui.slider.HeaderRecomposer
import boxes.BoxPolicies
import composelambdas.ComposableBlocks
import composition.NodeComposer
import composition.NodeUpdates
import nodeui.UiNodeOps
import streams.BufferedDataSink
import streams.BufferedDataSource
import streams.DataSink
import streams.DataSource
import streams.NoTimeout
import streams.SinkAdapter
import streams.SocketTimeout
import streams.SourceAdapter
import transitions.Transitions
import viewkit.Alignments
import viewkit.EmptyViewModifier
import viewkit.Modifiers
import viewkit.ViewModifier
import java.io.IOException
import java.io.InputStream
import java.net.Socket

fun IconButtonWithDescription(
    iconRes: Int,
    contentDesc: String,
    description: String,
    gamesList: Boolean,

    visible: Boolean,
    onClick: () -> Unit,
    modifier: ViewModifier,
    composer: NodeComposer,
    changed: Int
) {
    composer.startRestart(-1417590889)
    // Bit flags recording which arguments changed since the last composition
    var dirty = if ((changed and 0xe) == 0) (if (composer.changedInt(iconRes)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.changed(contentDesc)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.changed(description)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.changedBoolean(gamesList)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.changedBoolean(visible)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 131072 else 65536)
    }
    val flags = if ((0x380000 and changed) == 0) dirty or (if (composer.changed(modifier)) 1048576 else 524288) else dirty
    // The mask keeps the low two bits of all seven slots, and 599186 has only each middle bit set.
    // So the body is skipped only when every argument reads unchanged.
    if ((flags and 0x2db6db) == 599186 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceableGroup(-660367709)
        val colorsLocal = AppColorsLocal
        // Background and foreground both come from the AppColors read out of AppColorsLocal.
        val colors = actionColors(
            (composer.consume(colorsLocal) as AppColors).buttonBackground,
            (composer.consume(colorsLocal) as AppColors).buttonForeground,
            0L,
            0L,
            composer,
            0,
            12
        )
        composer.endGroup(false)
        // The content block captures the remaining arguments. The flags argument shifts the
        // modifier's slot down by 18 bits into the wrapper's first position, then ORs in fixed
        // bits.
        IconButtonWrapper(
            modifier,
            null,
            colors,
            null,
            ComposableBlocks.blockOf(
                composer,
                2121997116,
                GameActionLambda(
                    iconRes,
                    onClick,
                    contentDesc,
                    description,
                    visible,
                    gamesList
                )
            ),
            composer,
            flags shr 18 and 0xe or 0x6000,
            10
        )
    }
    val scope = composer.endRestart()
    if (scope != null) {
        // The block stores the original changed value, not the computed flags, so a replay
        // recomputes the dirty bits.
        scope.block = GameActionRecomposer(iconRes, contentDesc, description, gamesList, visible, onClick, modifier, changed)
    }
}

fun ToggleableContainer(
    iconRes: Int,
    selected: Boolean,
    modifier: ViewModifier,
    composer: NodeComposer,
    changed: Int
) {
    composer.startRestart(1030961874)
    // Bit flags recording which arguments changed since the last composition
    val dirty = if ((changed and 0xe) == 0) (if (composer.changedInt(iconRes)) 4 else 2) or changed else changed
    // 0x180 is ORed into the modifier slot, so under the 0x2db mask that slot always matches 146
    // and the composer is never asked about modifier.
    val flags = (if ((changed and 0x70) == 0) dirty or (if (composer.changedBoolean(selected)) 32 else 16) else dirty) or 0x180
    val boxModifier: ViewModifier
    if ((flags and 0x2db) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        boxModifier = modifier
    } else {
        boxModifier = EmptyViewModifier
        val measurePolicy = BoxPolicies.policyFor(Alignments.boxDefault, false)
        // The key hash and local map are read before the node starts. The key is pushed to the
        // node only when inserting or when the remembered key differs.
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocalMap()
        val materialized = Modifiers.materialize(composer, boxModifier)
        val factory = UiNodeOps.construct
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        NodeUpdates.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy)
        NodeUpdates.set(UiNodeOps.setLocals, composer, locals)
        val setCompositeKey = UiNodeOps.setCompositeKey
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            com.google.android.gms.internal.measurement.A2_2.q(keyHash, composer, keyHash, setCompositeKey)
        }
        NodeUpdates.set(UiNodeOps.setModifier, composer, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // Only iconRes's flag bits (flags and 0xe) are passed along with the painter lookup.
        DrawIcon(
            Painters.painterFor(iconRes, composer, flags and 0xe),
            null,
            boxScope.a(
                androidx.compose.foundation.layout.c_2.i(
                    androidx.compose.foundation.layout.a_2.j(boxModifier, AppDimens.smallPadding),
                    AppDimens.badgeIconSize
                ),
                Alignments.iconPosition
            ),
            0L,
            composer,
            56,
            8
        )
        // selected, both fade transitions and HeaderLambda go to the call below. flags shr 3 moves
        // selected's slot into the first position.
        val enter = Transitions.enterFade(null, 3)
        val exit = Transitions.exitFade(null, 3)
        androidx.compose.animation.a_2.c(
            selected,
            boxScope.a(boxModifier, Alignments.badgePosition),
            enter,
            exit,
            null,
            HeaderLambda,
            composer,
            flags shr 3 and 0xe or 0x30d80,
            16
        )
        // endGroup(true) closes the reusable node started above.
        composer.endGroup(true)
    }
    val scope = composer.endRestart()
    if (scope != null) {
        scope.block = HeaderRecomposer(iconRes, selected, boxModifier, changed)
    }
}

fun buffer(sink: DataSink): BufferedDataSink = BufferedDataSink(sink)

fun buffer(source: DataSource): BufferedDataSource = BufferedDataSource(source)

fun AssertionError.isAddressUnavailable(): Boolean {
    // Returns false when either cause or message is null. Otherwise, the message must contain the
    // given text.
    return cause != null && message?.contains("getsockname failed") == true
}

@Throws(IOException::class)
fun sink(socket: Socket): SinkAdapter {
    // One SocketTimeout is shared by both layers. The inner adapter writes to the socket's output
    // stream, and the outer adapter wraps it with the same timeout.
    val timeout = SocketTimeout(socket)
    val io = socket.outputStream
    val streamSink = SinkAdapter(io, 1, timeout)
    return SinkAdapter(timeout, 0, streamSink)
}

fun source(stream: InputStream): SourceAdapter = SourceAdapter(stream, NoTimeout())

@Throws(IOException::class)
fun source(socket: Socket): SourceAdapter {
    // Uses the same layering as sink: the socket's timeout goes both to the stream adapter and to
    // the outer adapter that wraps it.
    val timeout = SocketTimeout(socket)
    val io = socket.inputStream
    val streamSource = SourceAdapter(io, timeout)
    return SourceAdapter(timeout, streamSource)
}
