/*
 * Shows the companies involved in a game as clickable chips grouped by role, with a shimmering
 * placeholder while loading. companyList builds a role-to-companies map and passes each non-empty
 * group to sectionWithItems, which pairs a header with a wrapping row of chips. Every header
 * reserves the width of the longest role label, so the chip rows line up. A company flagged for
 * several roles appears in each matching group.
 */
package app.companies

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.bramenex.prilazo.R
import app.games3.InvolvedCompany
import com.valentinilk.shimmer.Shimmer
import app.ui.compose2.AppDimens
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.components.AnimatedSection
import app.ui.components.HorizontalSpacer
import app.ui.components.ShimmerText
import app.ui.components.hidden

/**
 * Companies screens.
 */

/**
 * Company list grouped by role; only non-empty groups are shown.
 */
@Composable
fun companyList(
    companyLists: List<InvolvedCompany>,
    loading: Boolean,
    shimmer: Shimmer,
    onCompanyClick: (InvolvedCompany) -> Unit
) {
    // Recomputed only when the list changes. mapOf keeps insertion order, so groups show as
    // developer, publisher, porting, support. For example, one company that is both developer and
    // publisher yields two entries, each holding that company.
    val companiesByRole = remember(companyLists) {
        mapOf(
            R.string.developer to companyLists.filter { it.developer },
            R.string.publisher to companyLists.filter { it.publisher },
            R.string.porting to companyLists.filter { it.porting },
            R.string.support_lists to companyLists.filter { it.supporting }
        ).filterValues { it.isNotEmpty() }
    }
    // The section stays visible while loading even with no companies, and disappears once loading
    // ends with every group empty.
    AnimatedSection(visible = companiesByRole.isNotEmpty() || loading) {
        Column {
            // While loading, a single placeholder row stands in for however many groups will
            // follow.
            if (loading) {
                labeledInput(stringResource(R.string.publisher), shimmer)
            } else {
                companiesByRole.forEach { (textResId, companies) ->
                    sectionWithItems(textResId, companies, onCompanyClick)
                }
            }
        }
    }
}

/**
 * Section header.
 */
@Composable
fun sectionHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    // Box stacks its children, so its width is that of the widest child, hidden labels included.
    Box(modifier) {
        // Invisible labels reserve the width of the longest one so all headers line up.
        listOf(R.string.developer, R.string.publisher, R.string.porting, R.string.support_lists).forEach { textResId ->
            Text(
                text = stringResource(textResId),
                modifier = Modifier.hidden(true),
                style = LocalAppTypography.current.n
            )
        }
        // The visible header is drawn over the reserved space at 60% alpha.
        Text(
            text = text,
            color = LocalAppColors.current.text.copy(alpha = 0.6f),
            style = LocalAppTypography.current.n
        )
    }
}

/**
 * Section with items.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun sectionWithItems(
    textResId: Int,
    items: List<InvolvedCompany>,
    onGameCLick: (InvolvedCompany) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Every header takes the same width, so chips start at the same position in each role row.
        sectionHeader(stringResource(textResId))
        // The weight gives the chips all the width left after the header, and FlowRow wraps chips
        // onto new lines when they overflow.
        FlowRow(Modifier.weight(1f, fill = true)) {
            items.forEach { item ->
                SuggestionChip(onClick = { onGameCLick(item) }, label = { Text(item.companyName) })
            }
        }
    }
}

/**
 * Shimmering placeholder row shown while the companies load.
 */
@Composable
fun labeledInput(
    title: String,
    shimmer: Shimmer
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The left placeholder always uses the developer label, whatever title is passed.
        val label = stringResource(R.string.developer)
        ShimmerText(
            style = LocalAppTypography.current.n,
            text = label,
            width = 0.dp,
            shimmer = shimmer
        )
        HorizontalSpacer(AppDimens.spacing)
        // The vertical padding makes the placeholder row taller than the text alone.
        ShimmerText(
            modifier = Modifier.padding(vertical = 32.dp),
            style = LocalAppTypography.current.m,
            text = title,
            shimmer = shimmer
        )
    }
}
