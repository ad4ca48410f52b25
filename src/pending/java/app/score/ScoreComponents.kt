/*
 * Draws game review scores with Compose and searches a layout node's modifier chain for semantics
 * nodes. showScorePercent turns a review source's score into a rounded label and a fraction, then
 * passes them with the tier colour to drawScoreRing, which lays the text over a dark circle under
 * a circular arc. drawScoreLabel stacks that ring above a centred caption, and showOpenCriticScore
 * shows the tier name in a card. Both score composables draw nothing when the source has no tier.
 * The two search functions share the same walk over the chain and its delegates, and differ only
 * in which node ends the search.
 */
package app.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.games3.GameReviewSource
import app.games3.OpenCriticTier
import kotlin.math.roundToInt
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.CardInsets

/**
 * Text and arc share one Box. The indicator is declared after the Row, so it paints over the
 * background circle. matchParentSize lets the arc follow whatever size the caller's modifier gives
 * the Box.
 */
@Composable
fun drawScoreRing(
    display: String,
    progress: Float,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = AppColorsLocal.LocalTypography.current.titleMedium
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(28, 27, 31, 255), CircleShape)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = display,
                color = Color(230, 225, 229, 255),
                style = style)
        }

        // The arc covers progress of a full turn, and the rotation moves its start to match. For
        // progress 0.75 the angle is (1 - 0.75) / 2 * 360 + 90 = 135 degrees. The lambda returns
        // the parameter as it was at this composition.
        CircularProgressIndicator(
            progress = {
                progress
            },
            modifier = Modifier
                .matchParentSize()
                .size(AppDimens.scoreRingSize)
                // centres the filled arc on the bottom of the ring
                .rotate((1f - progress) / 2f * 360 + 90f),
            color = color,
            strokeWidth = 0.dp,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Round,
            gapSize = 0.dp)
    }
}

/**
 * Tier is read once for the null check and the colour. The card text reads openCritic.tier again
 * and shows its toString.
 */
@Composable
fun showOpenCriticScore(openCritic: GameReviewSource, modifier: Modifier = Modifier) {
    val tier = openCritic.tier

    if (tier == null) {
        return
    }

    val tierColor = tier.tierColor
    Card(
        modifier = modifier
            .wrapContentSize(),
        shape = CardInsets.shape,
        colors = CardDefaults.cardColors(
            containerColor = AppColorsLocal.LocalColors.current.surfaceVariant,
            contentColor = AppColorsLocal.LocalColors.current.onSurfaceVariant),
        content = {
            Text(
                text = openCritic.tier.toString(),
                color = tierColor)
        })
}

@Composable
fun showScorePercent(
    openCritic: GameReviewSource,
    style: TextStyle,
    modifier: Modifier
) {
    val tier = openCritic.tier

    if (tier == null) {
        return
    }

    val tierColor = tier.tierColor
    // A score of 87.4 gives the label "87" and the progress 0.874, so the score is expected on a
    // 0..100 scale for the arc to stay within one turn.
    val value = openCritic.score
    drawScoreRing(value.roundToInt().toString(), (value / 100).toFloat(), tierColor, modifier, style)
}

@Composable
fun drawScoreLabel(
    score: String,
    progress: Float,
    participation: String,
    tierColor: Color
) {
    // The column has a fixed size: the ring, a spacer, then the caption centred horizontally below
    // them.
    Column(
        modifier = Modifier.size(AppDimens.scoreLabelWidth)
    ) {
        drawScoreRing(score, progress, tierColor)
        Spacer(Modifier.height(AppDimens.scoreSpacing))

        val bodyMedium = AppColorsLocal.LocalTypography.current.bodyMedium
        // Alpha is forced to 1, so the caption is opaque whatever alpha the theme colour carries.
        val onSurfaceVariant = AppColorsLocal.LocalColors.current.onSurfaceVariant.copy(alpha = 1f)
        Text(
            text = participation,
            modifier = Modifier.widthIn()
                .align(Alignment.CenterHorizontally),
            color = onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = bodyMedium)
    }
}

/**
 * Each tier maps to one fixed colour, which colours both the ring arc and the tier card text.
 */
val OpenCriticTier.tierColor: Color
get() = when (this) {
    OpenCriticTier.MIGHTY -> Color(251, 0, 8, 255)
    OpenCriticTier.STRONG -> Color(154, 0, 174, 255)
    OpenCriticTier.FAIR -> Color(23, 147, 203, 255)
    OpenCriticTier.WEAK -> Color(96, 163, 77, 255)
}

// Builds a semantics node for the first semantics modifier node in the layout node's chain.
fun findLayoutDelegate(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    // head starts at the first node of the chain and moves along child links. The walk assumes the
    // chain has at least one node.
    var head: Modifier.Node? = layoutNode.nodes.head
    var found: SemanticsModifierNode? = null
    // 8 is the semantics node kind bit
    if ((head!!.aggregateChildKindSet and 8) != 0) {
        // Only chain nodes whose own kindSet has the semantics bit are searched, including their
        // delegates.
        search@ while (head != null) {
            if ((head.kindSet and 8) != 0) {
                var node: Modifier.Node? = head
                var stack: MutableVector<Modifier.Node>? = null
                // This is a depth-first search through delegates. node is the next candidate, and
                // stack holds further candidates. The stack is created only when a node has two or
                // more matching delegates.
                while (node != null) {
                    if (node is SemanticsModifierNode) {
                        found = node
                        break@search
                    }
                    if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                        // Each delegate of a DelegatingNode is counted if it carries the bit. For
                        // delegates A (no bit), B and C (both with the bit), B first becomes node.
                        // When C is found, B and C are both pushed and node is cleared.
                        var delegate = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (node != null) {
                                        stack.add(node)
                                        node = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one matching delegate, the walk goes straight into it
                        // without the stack. With none, or after pushing several, it takes the
                        // next stacked candidate.
                        if (count == 1) {
                            continue
                        }
                    }
                    node = stack.pop()
                }
            }
            // aggregateChildKindSet covers this node and all nodes after it. If it lacks the bit,
            // no later node can match, so the outer loop ends.
            if ((head.aggregateChildKindSet and 8) == 0) {
                break
            }
            head = head.child
        }
    }

    // This requires that a semantics modifier node was found and that the layout node has
    // collapsed semantics. Otherwise the !! operators throw NullPointerException. The result wraps
    // that node's Modifier.Node with the layout node's config.
    val outerNode = found!!.node
    val config = layoutNode.collapsedSemantics!!
    return SemanticsNode(outerNode, mergingEnabled, layoutNode, config)
}

// Finds the first semantics modifier node in the chain that merges its descendants' semantics.
fun findModifierNode(layoutNode: LayoutNode): SemanticsModifierNode? {
    // The walk is the same as in findLayoutDelegate, but it only stops at a node that merges its
    // descendants' semantics.
    var head: Modifier.Node? = layoutNode.nodes.head
    var found: SemanticsModifierNode? = null
    // 8 is the semantics node kind bit
    if ((head!!.aggregateChildKindSet and 8) != 0) {
        search@ while (head != null) {
            if ((head.kindSet and 8) != 0) {
                var node: Modifier.Node? = head
                var stack: MutableVector<Modifier.Node>? = null
                while (node != null) {
                    if (node is SemanticsModifierNode) {
                        // A semantics node that does not merge falls through to the pop below. The
                        // search then goes on with stacked candidates and later chain nodes.
                        if (node.shouldMergeDescendantSemantics) {
                            found = node
                            break@search
                        }
                    } else if ((node.kindSet and 8) != 0 && node is DelegatingNode) {
                        var delegate = node.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (node != null) {
                                        stack.add(node)
                                        node = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    node = stack.pop()
                }
            }
            if ((head.aggregateChildKindSet and 8) == 0) {
                break
            }
            head = head.child
        }
    }

    // Null when no node in the chain, including delegates, is a merging semantics node.
    return found
}
