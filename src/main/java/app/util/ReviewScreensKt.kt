/*
 * Shows a paged list of reviews for the review source carried in the current ReviewsDestination.
 * ReviewRoute reads that source from SearchState, writes it into the screen state, builds a Pager
 * whose flow is cached in the view model scope, and passes the state and paged items to
 * ReviewContent. ReviewContent shows one shimmer placeholder card while the refresh load runs and
 * otherwise one clickable card per loaded review, with extra spacing above the first card and
 * below the last. Three TextFieldValue extensions slice the annotated text at, after and before
 * the current selection.
 */
package app.util

import app.analytics.AnalyticsTracker as Analytics
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import cz.bramenex.prilazo.R
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.games3.Review
import app.navigation.Navigation
import navigation.ReviewsDestination
import org.koin.androidx.compose.koinViewModel
import app.games.search.OpenCriticState
import app.games.search.SearchState
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalAppColors
import app.ui.compose2.LocalAppTypography
import app.date.RelativeDates

import java.text.DateFormat
import java.text.NumberFormat
import java.util.Locale

@Composable
fun ReviewRoute() {
    // The destination is cast straight to ReviewsDestination, so reaching this route with any
    // other destination type throws ClassCastException.
    val searchState: SearchState = koinViewModel()
    val reviewSource = (searchState.arguments.destination as ReviewsDestination).openCritic
    // With no source, the screen navigates up, records the exception and yields null, so the early
    // return below stops before anything is drawn.
    val openCritic = if (reviewSource == null) {
        searchState.navigator.navigateUp()
        Analytics.recordException(IllegalArgumentException("Open critic is null"))
        null
    } else {
        // Keyed on reviewSource, the state update and Pager creation run once per distinct source,
        // not on every recomposition; a different source builds a new pager.
        remember(reviewSource) {
        // This runs before the pager is built so that state.openCritic is non-null, which
        // ReviewContent requires before it draws anything.
        searchState.setState(searchState.currentState.copy(openCritic = reviewSource))
        // Pages hold 20 items, and with placeholders disabled itemCount grows only as pages
        // actually load; cachedIn keeps the loaded data for the view model scope's lifetime.
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            searchState.createReviewsPagingSource(reviewSource)
        }.flow.cachedIn(searchState.viewModelScope)
        }
    }

    // collectAsLazyPagingItems is composable, so it is called here rather than inside remember;
    // the elvis return ends this route when no source was found.
    val reviews = openCritic?.collectAsLazyPagingItems() ?: return

    ReviewContent(
        state = searchState.state.collectAsState().value,
        openCritic = reviews,
        onGoBack = searchState::onGoBack,
        onOpenReview = searchState::onOpenReview,
    )
}

@Composable
fun ReviewContent(
    state: OpenCriticState,
    openCritic: LazyPagingItems<Review>,
    onGoBack: () -> Unit,
    onOpenReview: (Review) -> Unit
) {
    // Draws nothing until the state carries a source, which ReviewRoute sets when it builds the
    // pager.
    if (state.openCritic == null) return
    val listState = rememberLazyListState()
    // A single window-bounded shimmer is shared by every placeholder text, so they all animate in
    // step.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    ListScaffold(
        content = { Text(stringResource(R.string.reviews)) },
        modifier = Modifier,
        navigation = Navigation.ActionButton { onGoBack() },
        actions = emptyList(),
        flag = false,
        definition = {
            LazyColumn(state = listState) {
                // Only the refresh state is checked, so the whole list is replaced by one
                // placeholder during the first load or a refresh. Otherwise, with 3 items, index 0
                // gets listTopPadding above it, index 2 gets listBottomPadding below it, and null
                // items are skipped.
                when (openCritic.loadState.refresh) {
                    is LoadState.Loading -> item {
                        // Both flags are true, so the lone placeholder gets both the top and the
                        // bottom list spacing.
                        SurfaceCard(usePadding = true, isLast = true, shimmer = shimmer)
                    }
                    else -> items(openCritic.itemCount) { index ->
                        openCritic[index]?.let { review ->
                            ClickableReviewCard(
                                review = review,
                                usePadding = index == 0,
                                isLast = index == openCritic.itemCount - 1,
                                onClick = onOpenReview,
                            )
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun ReviewShimmer(shimmer: Shimmer) {
    // Each placeholder text is drawn in transparent colour over a box filled with this colour, so
    // only a shimmering box sized by the text shows.
    val color = LocalAppColors.current.shimmerColor

    Column(modifier = Modifier.padding(AppDimens.contentPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                // The X strings only give the boxes a width, which mirrors the outlet name, alias
                // and score that ReviewItem lays out.
                Text(
                    text = "XXXXXXXXXXXXXXX",
                    modifier = Modifier
                        .shimmer(shimmer)
                        .background(color, AppShapes.card),
                    color = Color.Transparent,
                    style = LocalAppTypography.current.titleMedium
                )
                Spacer(modifier = Modifier.height(AppDimens.textGap))
                Text(
                    text = "XXXXXXXXXX",
                    modifier = Modifier
                        .shimmer(shimmer)
                        .background(color, AppShapes.card),
                    color = Color.Transparent,
                    style = LocalAppTypography.current.bodyMedium
                )
            }
            // The weight pushes the score placeholder to the end of the row, the same way
            // ReviewItem places the real score.
            Spacer(modifier = Modifier.weight(1f))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "XXXXX",
                    modifier = Modifier
                        .shimmer(shimmer)
                        .background(color, AppShapes.card),
                    color = Color.Transparent,
                    style = LocalAppTypography.current.headlineMedium.copy(fontWeight = FontWeight.Bold)
                )
            }
        }

        Spacer(modifier = Modifier.height(AppDimens.contentPadding))
        // Three newlines make the text four lines tall in bodySmall, standing in at full width for
        // the description block.
        Text(
            text = "\n\n\n",
            modifier = Modifier
                .fillMaxWidth()
                .shimmer(shimmer)
                .background(color, AppShapes.card),
            color = Color.Transparent,
            style = LocalAppTypography.current.bodySmall
        )
        Spacer(modifier = Modifier.height(AppDimens.smallGap))
        // The placeholder date goes through the same formatting as the real date in ReviewItem, so
        // the box width matches a real entry.
        Text(
            text = RelativeDates.removeYear(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(RelativeDates.placeholderDate),
                Locale.getDefault(),
            ),
            modifier = Modifier
                .shimmer(shimmer)
                .background(color, AppShapes.card),
            color = Color.Transparent,
            style = LocalAppTypography.current.bodyMedium
        )
    }
}

@Composable
fun ReviewItem(review: Review) {
    Column(
        modifier = Modifier.padding(AppDimens.contentPadding)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = review.outletName,
                    style = AppTheme.typography.titleMedium
                )
                // The alias and the score are optional, and their texts are left out entirely when
                // null.
                if (review.alias != null) {
                    Text(
                        text = review.alias,
                        color = AppTheme.colors.onCardColor.copy(alpha = 0.8f),
                        style = AppTheme.typography.bodyMedium
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // The default-locale number format decides the separators, so a fractional score
                // uses a comma decimal in locales that use one.
                if (review.score != null) {
                    Text(
                        text = NumberFormat.getNumberInstance().format(
                            review.score
                        ),
                        style = AppTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
                    )

                    // The bottom padding lifts the score_of label slightly within the
                    // bottom-aligned row next to the large score.
                    Text(
                        text = stringResource(R.string.score_of),
                        modifier = Modifier.padding(bottom = AppDimens.smallGap),
                        color = AppTheme.colors.onCardColor.copy(alpha = 0.6f),
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(AppDimens.contentPadding))

        // The spacer sits inside the null check, so a review without a description gets no extra
        // gap before the date row.
        if (review.description != null) {
            Text(
                text = review.description,
                color = AppTheme.colors.onCardColor.copy(alpha = 0.8f),
                textAlign = TextAlign.Justify,
                style = AppTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(AppDimens.smallGap))
        }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date is formatted in MEDIUM style for the default locale and then passed through
            // RelativeDates.removeYear with that same locale.
            Text(
                text = RelativeDates.removeYear(
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(review.date),
                    Locale.getDefault(),
                ),
                color = AppTheme.colors.onCardColor.copy(alpha = 0.8f),
                style = AppTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = stringResource(R.string.read_more),
                style = AppTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )

            // The arrow is decorative, so a null contentDescription keeps accessibility services
            // from announcing it.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(top = AppDimens.textGap)
            )
        }
    }
}

@Composable
fun SurfaceCard(usePadding: Boolean, isLast: Boolean, shimmer: Shimmer) {
    // This spacing logic matches ClickableReviewCard, so the placeholder occupies the same
    // vertical space as a real first and last card.
    if (usePadding) {
        Spacer(modifier = Modifier.height(AppDimens.listTopPadding))
    }
    val colors = CardDefaults.cardColors(
        containerColor = LocalAppColors.current.cardColor,
        contentColor = LocalAppColors.current.onCardColor,
    )
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AppShapes.card,
        colors = colors,
    ) {
        ReviewShimmer(shimmer)
    }
    // The last card gets listBottomPadding below it; every other card gets contentPadding as the
    // gap before the next card.
    Spacer(modifier = Modifier.height(if (isLast) AppDimens.listBottomPadding else AppDimens.contentPadding))
}

@Composable
fun ClickableReviewCard(
    review: Review,
    usePadding: Boolean,
    isLast: Boolean,
    onClick: (Review) -> Unit
) {
    if (usePadding) {
        Spacer(modifier = Modifier.height(AppDimens.listTopPadding))
    }
    val colors = CardDefaults.cardColors(
        containerColor = LocalAppColors.current.cardColor,
        contentColor = LocalAppColors.current.onCardColor,
    )
    // Clipping comes before clickable, so the press ripple stays inside the card's rounded shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .clickable {
                onClick(review)
            },
        shape = AppShapes.card,
        colors = colors,
    ) {
        ReviewItem(review)
    }
    Spacer(modifier = Modifier.height(if (isLast) AppDimens.listBottomPadding else AppDimens.contentPadding))
}

/**
 * selection.min and selection.max order the two ends, so a backward selection whose start exceeds
 * its end still yields the selected range.
 */
fun TextFieldValue.getSelectedText(): AnnotatedString {
    return annotatedString.subSequence(selection.min, selection.max)
}

/**
 * The end is clamped to the text length; for example, with length 10, selection end 8 and maxChars
 * 5, the result covers indices 8 to 10.
 */
fun TextFieldValue.getTextAfterSelection(maxChars: Int): AnnotatedString {
    return annotatedString.subSequence(
        selection.max,
        Math.min(selection.max + maxChars, annotatedString.text.length)
    )
}

/**
 * The start is clamped at 0; for example, with selection start 3 and maxChars 5, the result covers
 * indices 0 to 3.
 */
fun TextFieldValue.getTextBeforeSelection(maxChars: Int): AnnotatedString {
    return annotatedString.subSequence(Math.max(0, selection.min - maxChars), selection.min)
}
