/*
 * Renders one news article as a list row, plus a shimmering placeholder of roughly the same shape
 * to show while articles load. Both composables stack the same parts inside the same paddings: a
 * 16:9 card, a spacer, a title block, a spacer and a meta block. The isFirst flag adds one extra
 * spacing gap above a row, and isLast adds one below it. Every row except the last is followed by
 * a ListDivider.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.AppDimens
import app.ui.compose2.CardShape
import app.ui.compose2.LocalAppColors
import app.ui.compose2.LocalAppTypography
import app.ui.compose2.cardBackground
import app.ui.compose2.itemHorizontalPadding
import app.ui.compose2.itemVerticalPadding
import app.ui.compose2.onCardBackground
import app.ui.compose2.spacing
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import news.Article

@Composable
fun ArticleItem(
    article: Article,
    onClick: (Article) -> Unit,
    isFirst: Boolean,
    isLast: Boolean
) {
    Column(
        modifier = Modifier
            .clickable { onClick(article) }
            .padding(horizontal = AppDimens.itemHorizontalPadding, vertical = AppDimens.itemVerticalPadding)
            .padding(
                top = if (isFirst) AppDimens.spacing else 0.dp,
                bottom = if (isLast) AppDimens.spacing else 0.dp
            )
    ) {
        ElevatedCard(
            modifier = Modifier.aspectRatio(16f / 9f),
            shape = CardShape,
            colors = CardDefaults.cardColors(
                containerColor = LocalAppColors.current.cardBackground,
                contentColor = LocalAppColors.current.onCardBackground
            )
        ) {
            ArticleImage(article)
        }
        Spacer(Modifier.height(AppDimens.spacing))
        Text(
            text = article.title,
            maxLines = 3,
            style = LocalAppTypography.current.titleLarge.copy(lineHeight = 26.sp)
        )
        Spacer(Modifier.height(AppDimens.spacing))
        ArticleMeta(article)
    }
    // The divider is emitted after the Column as a sibling, so the parent layout decides how the
    // two are placed.
    if (!isLast) {
        ListDivider()
    }
}

@Composable
fun ShimmerPlaceholder(isFirst: Boolean, isLast: Boolean, shimmer: Shimmer) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.itemHorizontalPadding, vertical = AppDimens.itemVerticalPadding)
            .padding(
                top = if (isFirst) AppDimens.spacing else 0.dp,
                bottom = if (isLast) AppDimens.spacing else 0.dp
            )
    ) {
        ElevatedCard(
            modifier = Modifier.aspectRatio(16f / 9f).shimmer(shimmer),
            shape = CardShape,
            colors = CardDefaults.cardColors(
                containerColor = LocalAppColors.current.placeholder,
                contentColor = Color.Transparent
            )
        ) {}
        Spacer(Modifier.height(AppDimens.spacing))
        // Invisible text keeps the size of a two-line title.
        Text(
            text = "\n",
            modifier = Modifier
                .fillMaxWidth()
                .shimmer(shimmer)
                .background(LocalAppColors.current.placeholder, CardShape),
            color = Color.Transparent,
            style = LocalAppTypography.current.titleLarge.copy(lineHeight = 26.sp)
        )
        Spacer(Modifier.height(AppDimens.spacing))
        Text(
            text = "XXXXXXXXXXXXXXX",
            modifier = Modifier
                .shimmer(shimmer)
                .background(LocalAppColors.current.placeholder, CardShape),
            color = Color.Transparent,
            style = LocalAppTypography.current.bodySmall
        )
    }
    if (!isLast) {
        ListDivider()
    }
}
