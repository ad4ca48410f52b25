/*
 * Builds remembered Vico chart components styled from the app theme. There is an ellipsizing label
 * text component, plus two 1dp line components in the chart-line color that differ only in shape:
 * one dashed, one pill.
 */
package app.ui

import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.core.common.Dimensions
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.shape.DashedShape
import com.patrykandpatrick.vico.core.common.shape.Shape
import cz.bramenex.prilazo.library.api.data.VideoDto
import feed.ArticleItem
import feed.ArticleType
import format.timeAgo
import theme.AppTheme

/**
 * Text is 12sp in the chart-label color and is cut with a trailing ellipsis once it exceeds
 * lineCount lines. Padding values are 4, 2, 4, 2 and all margins are zero. Arguments are passed by
 * position, so their order must match rememberTextComponent's parameters.
 */
@Composable
fun rememberEllipsizedText(
    lineCount: Int = 1,
    typeface: Typeface = Typeface.MONOSPACE,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
): TextComponent {
    val color = AppTheme.colors.chartLabel
    val textSize = 12.sp
    val ellipsize = TextUtils.TruncateAt.END
    val padding = Dimensions(4f, 2f, 4f, 2f)
    val margins = Dimensions(0f, 0f, 0f, 0f)
    return rememberTextComponent(
        color,
        textSize,
        null,
        ellipsize,
        lineCount,
        padding,
        margins,
        typeface,
        alignment
    )
}

/**
 * A dashed 1dp line. The Resize fit strategy stretches the dashes and gaps so that a whole number
 * of them fills the line's length.
 */
@Composable
fun rememberResizedImagePainter(): LineComponent {
    val color = AppTheme.colors.chartLine
    val shape = DashedShape(fitStrategy = DashedShape.FitStrategy.Resize)
    return rememberLineComponent(
        color,
        1.dp,
        shape,
        null,
        Dimensions.Empty,
        0.dp,
        Color.Unspecified
    )
}

/**
 * Same as the dashed line above except for the pill shape, which gives rounded ends with no
 * dashes.
 */
@Composable
fun rememberDefaultPainter(): LineComponent {
    val color = AppTheme.colors.chartLine
    val shape = Shape.Pill
    return rememberLineComponent(
        color,
        1.dp,
        shape,
        null,
        Dimensions.Empty,
        0.dp,
        Color.Unspecified
    )
}
