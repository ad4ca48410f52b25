/*
 * Lays out and draws a vertical chart axis at the start or end side: tick labels, guidelines
 * across the canvas, the axis line and a rotated title. applyHorizontalInsets reserves room above
 * and below so labels at the range ends fit. For AutoSize, applyInsets measures the widest label
 * and stores it in context.textCache under cache. drawLabels later reads it as the label width
 * limit, so insets must run before drawing for that limit to apply. Each tick value maps to a y
 * position linearly: range.min lands at bounds.bottom, and a value range.size() above it lands at
 * bounds.top.
 */
package chart.axis

import app.chart.inset.applyPaddingDefaults
import app.chart.layout.Dimensions
import app.chart.layout.DrawContext
import app.chart.layout.Insets
import app.chart.layout.LayoutContext
import app.score.Anchor
import app.score.TextAlign
import settings.map.SettingKey
import ui.geometry.getStart
import ui.geometry.translate
import kotlin.math.ceil
import kotlin.math.max

class AxisLabelRenderer(
    val position: AxisPosition,
) : AxisRenderer() {

    /**
     * Key under which applyInsets stores the measured label width and drawLabels reads it back.
     */
    val cache = SettingKey<Float>(9)

    /**
     * Supplies the tick values, and its centered flag changes label offsets, insets and axis line
     * length.
     */
    var layout: TickProvider = TickProvider.create()
    var axisPosition: AxisPlacement = AxisPlacement.Outside
    var labelPosition: LabelPlacement = LabelPlacement.Center

    override fun configure(context: LayoutContext, horizontalDimensions: Dimensions) {
    }

    override fun applyHorizontalInsets(
        context: LayoutContext,
        horizontalDimensions: Dimensions,
        insets: Insets
    ) {
        val labelHeight = getMaxLabelHeight(context)
        // The thicker of axis line and tick is used so either one fits in the reserved space.
        val thickness = max(getLineThickness(context), getTickThickness(context))

        val isCentered = layout.centered

        // Vertical room needed above and below the axis, depending on the label position
        val top = when (labelPosition) {
            // Labels above the tick need their full height plus half the thickness, or minus half
            // the thickness when ticks are not centered.
            LabelPlacement.Top -> {
                (if (isCentered) thickness else -thickness) / 2 + labelHeight
            }
            // Worked case: label height 12, thickness 2, centered gives (12 + 2) / 2 = 7, and not
            // centered gives (12 - 2) / 2 = 5.
            LabelPlacement.Center -> {
                (max(labelHeight, thickness) + (if (isCentered) thickness else -thickness)) / 2
            }
            else -> {
                // Labels below the tick need no room on top beyond the thickness, and only when
                // ticks are centered.
                if (isCentered) thickness else 0f
            }
        }

        val bottom = when (labelPosition) {
            LabelPlacement.Top -> {
                thickness
            }
            LabelPlacement.Center -> {
                (max(labelHeight, thickness) + thickness) / 2
            }
            else -> {
                // Example: thickness 2 and label height 12 give 1 + 12 = 13 below.
                thickness / 2 + labelHeight
            }
        }

        insets.set(
            top = top,
            bottom = bottom,
        )
    }

    override fun applyInsets(context: LayoutContext, offset: Float, insets: Insets) {
        // Only AutoSize reserves width; any other sizeConstraint leaves insets unchanged.
        when (val constraint = sizeConstraint) {
            is AutoSize -> {
                // The title is measured rotated 90 degrees, with its height limited to the bounds
                // height; no title or no title component gives 0.
                val titleWidth = title?.let { text ->
                    titleComponent?.measureWidth(
                        context,
                        text,
                        maxHeight = bounds.height().toInt(),
                        rotationDegrees = 90f,
                    )
                } ?: 0f

                val margin = when (axisPosition) {
                    AxisPlacement.Outside -> {
                        // Width of the widest formatted tick label, rounded up; no label component
                        // or no ticks gives 0.
                        val labelWidth = ceil(
                            label?.let { label ->
                                layout.ticks(context, offset, getMaxLabelHeight(context), position)
                                    .maxOfOrNull { value ->
                                        label.measureWidth(
                                            context,
                                            LabelFormatter.format(value, context.transform),
                                            rotationDegrees = labelRotationDegrees,
                                        )
                                    }
                            } ?: 0f
                        )
                        // remembered so that drawn labels can be limited to the measured width
                        context.textCache[cache] = labelWidth
                        // Outside labels sit beyond the tick, so both widths are reserved.
                        getTickLength(context) + labelWidth
                    }
                    AxisPlacement.Inside -> {
                        // Inside labels lie over the plot area and need no extra width.
                        0f
                    }
                } + titleWidth

                // The result is clamped into the constraint's dp limits converted to pixels; for
                // example, thickness 1 plus margin 40 with a 30 px maximum gives 30.
                val finalPadding = (getLineThickness(context) + margin).coerceIn(
                    context.toPx(constraint.minSizeDp),
                    context.toPx(constraint.maxSizeDp),
                )

                // Start pads the start side and End the end side; any other position adds no
                // padding.
                if (position is AxisPosition.Start) {
                    insets.applyPaddingDefaults(start = finalPadding)
                } else if (position is AxisPosition.End) {
                    insets.applyPaddingDefaults(end = finalPadding)
                }
            }
        }
    }

    override fun drawLabels(context: DrawContext) {
        val label = label
        val labels = layout
        val bounds = bounds

        val height = bounds.height()
        val labelAreaHeight = getMaxLabelHeight(context)

        val position = position

        val values = labels.ticks(
            context,
            height,
            labelAreaHeight,
            position
        )

        val layoutContext = context.layoutContext
        val isLtr = layoutContext.isLtr
        val isAbove = position is AxisPosition.Start
        // the axis sits on the right edge of its bounds
        val startsAtRight = (isAbove && isLtr) || (position is AxisPosition.End && !isLtr)

        // horizontal beginning of the axis line
        var labelLeft = if (startsAtRight) {
            bounds.right
        } else {
            bounds.left
        }

        // Worked case: right 100, thickness 2, tick length 4 gives labelLeft 94, tickLeft 96 and
        // labelSide 100, so the tick ends at the right edge.
        if (startsAtRight && axisPosition == AxisPlacement.Outside) {
            labelLeft = labelLeft - getLineThickness(context) - getTickLength(context)
        } else if (startsAtRight && axisPosition == AxisPlacement.Inside) {
            labelLeft -= getLineThickness(context)
        } else if (axisPosition == AxisPlacement.Outside) {
            // already at the edge
        } else if (axisPosition == AxisPlacement.Inside) {
            // Inside at the left edge puts the tick one tick length outside the bounds.
            labelLeft -= getTickLength(context)
        } else {
            error("Unexpected combination of axis position and label position")
        }

        // horizontal beginning of the tick
        val tickLeft = getLineThickness(context) + labelLeft

        // horizontal end of the tick
        val labelSide = getTickLength(context) + tickLeft

        // True for Outside-Start or Inside-End in LTR, and for the other combinations in RTL. When
        // true, labels anchor at labelLeft; otherwise they anchor at labelSide.
        val leftSideLabels = ((axisPosition == AxisPlacement.Outside
                && position is AxisPosition.Start) || (axisPosition == AxisPlacement.Inside
                && position is AxisPosition.End)) == layoutContext.isLtr

        val labelRight = if (leftSideLabels) {
            labelLeft
        } else {
            labelSide
        }

        val range = layoutContext.transform.rangeFor(position)

        for (value in values) {
            // convert the value to a canvas position
            val yPosition = bounds.bottom - (value - range.min) * bounds.height() / range.size()

            // Shifted by half the tick thickness, negated for the range max when ticks are
            // centered.
            val textCenter = getLabelOffset(context, getTickThickness(context), value) + yPosition

            tick?.drawTopMark(context, labelLeft, labelSide, textCenter)

            if (label != null) {
                val labelText = LabelFormatter.format(value, layoutContext.transform)

                val labelDimensions = label.measure(context, labelText, rotationDegrees = labelRotationDegrees)
                labelDimensions.translate(labelRight, textCenter - labelDimensions.centerY())
                // Outside labels are always drawn; Inside labels are drawn only when their
                // measured box passes isInBounds.
                if (axisPosition == AxisPlacement.Outside ||
                    isInBounds(labelDimensions.left, labelDimensions.top, labelDimensions.right, labelDimensions.bottom)
                ) {
                    // Uses the same Outside-Start or Inside-End test as leftSideLabels, but
                    // without the layout direction.
                    val horizontalAlign = if ((axisPosition == AxisPlacement.Outside
                                && position is AxisPosition.Start) || (axisPosition == AxisPlacement.Inside
                                && position is AxisPosition.End)) Anchor.Start else Anchor.End

                    val textAlign = labelPosition.align

                    // The width limit prefers the value stored by applyInsets; without it, half
                    // the canvas width minus the tick length is used, for example 400 / 2 - 4 =
                    // 196.
                    label.draw(
                        context,
                        labelText,
                        labelRight,
                        textCenter,
                        horizontalAlign,
                        textAlign,
                        maxWidth = (layoutContext.textCache[cache]
                            ?: (context.canvasBounds.width() / 2 - getTickLength(context))).toInt(),
                        rotationDegrees = labelRotationDegrees,
                    )
                }
            }
        }

        // axis title, rotated along the axis
        val title = title
        if (title != null) {
            val titleComponent = titleComponent
            if (titleComponent != null) {
                // Start puts the title at the start edge, rotated -90 and anchored End; otherwise
                // it goes at the right edge in LTR or the left in RTL, rotated +90 and anchored
                // Start.
                titleComponent.draw(
                    context,
                    title,
                    if (isAbove) bounds.getStart(layoutContext.isLtr) else if (layoutContext.isLtr) bounds.right else bounds.left,
                    bounds.centerY(),
                    if (isAbove) Anchor.End else Anchor.Start,
                    TextAlign.Center,
                    maxHeight = bounds.height().toInt(),
                    rotationDegrees = (if (isAbove) -1f else 1f) * 90f,
                )
            }
        }
    }

    override fun drawTickLines(context: DrawContext) {
        val layoutContext = context.layoutContext
        val range = layoutContext.transform.rangeFor(position)

        val location = position

        val labelAreaHeight = getMaxLabelHeight(context)
        val bounds = bounds

        // Guidelines use the same tick list and y mapping as drawLabels, but are offset by
        // guideline thickness instead of tick thickness.
        layout.ticks(
            context,
            bounds.height(),
            labelAreaHeight,
            location,
        ).forEach { value ->

            // convert the value to a canvas position
            val yPosition = bounds.bottom - (value - range.min) * bounds.height() / range.size()

            val lineCenter = getLabelOffset(context, getGuidelineThickness(context), value) + yPosition

            val guideline = guideline
            if (guideline != null) {
                val canvasBounds = context.canvasBounds
                // Each guideline spans the full canvas width and is skipped when that band fails
                // isInBounds.
                if (isInBounds(
                        canvasBounds.left,
                        lineCenter - getGuidelineThickness(context) / 2,
                        canvasBounds.right,
                        getGuidelineThickness(context) / 2 + lineCenter,
                    )
                ) {
                    guideline.drawTopMark(context, canvasBounds.left, canvasBounds.right, lineCenter)
                }
            }
        }

        // With centered ticks, the axis line extends one tick thickness past both the top and the
        // bottom of bounds.
        val labelHeight = if (layout.centered) getTickThickness(context) else 0f

        // draw the axis line
        axisLine?.drawSideMark(
            context,
            bounds.top - labelHeight,
            bounds.bottom + labelHeight,
            if ((location is AxisPosition.Start && layoutContext.isLtr) ||
                (location is AxisPosition.End && !layoutContext.isLtr)) {
                // The line is inset by half its thickness so the stroke stays inside bounds; it
                // uses the right edge for the same Start/End and direction cases as drawLabels.
                bounds.right - getLineThickness(context) / 2
            } else {
                bounds.left + getLineThickness(context) / 2
            }
        )
    }

    /**
     * Estimates label height from only the formatted range min, midpoint and max, so 0 to 100
     * measures 0, 50 and 100. No label component gives 0.
     */
    fun getMaxLabelHeight(context: LayoutContext) : Float {
        val labelPaint = label
        if (labelPaint == null) {
            return 0f
        }

        val range = context.transform.rangeFor(position)

        return listOf(
            range.min,
            (range.min + range.max) / 2,
            range.max,
        ).maxOfOrNull {
            labelPaint.measureHeight(
                context,
                LabelFormatter.format(it, context.transform),
                rotationDegrees = labelRotationDegrees,
            )
        } ?: 0f
    }

    /**
     * Returns half of size, negated only when value exactly equals the range max and ticks are
     * centered. For example, size 2 gives +1 normally and -1 for the top value.
     */
    fun getLabelOffset(context: DrawContext, size: Float, value: Float) : Float {
        val rangeOfValue = context.layoutContext.transform.rangeFor(position).max == value

        return if (rangeOfValue && layout.centered) {
            -size / 2
        } else {
            size / 2
        }
    }
}
