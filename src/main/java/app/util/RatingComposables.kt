/*
 * Builds the content-rating screen, which explains a game's ESRB and PEGI ratings with a badge, a
 * name and a paragraph of text for each. RatingScreen gets a LoginViewModel from Koin, collects
 * its uiState and passes the current state and the back action to RatingPanel. RatingPanel shows
 * an error message, the two rating rows or an empty area, depending on the state. RatingItem is
 * the shared row layout. EsrbDescription and PegiDescription each render one rating on its own,
 * using the same texts as the panel.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.bramenex.prilazo.R
import app.gamedetail.RatingState as GameDetailState
import app.gamedetail.LoginViewModel
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalAppColors
import app.ui.compose2.LocalAppTypography
import org.koin.androidx.compose.koinViewModel
import app.ratings.EsrbRating
import app.ratings.PegiRating

@Composable fun RatingScreen() {
    val viewModel: LoginViewModel = koinViewModel()
    // collectAsState recomposes the panel every time uiState emits, so a change from Loading to
    // Loaded or Error appears with no further wiring.
    val state by viewModel.uiState.collectAsState()

    RatingPanel(
        state = state,
        onBack = viewModel::onBack
    )
}

@Composable
fun RatingPanel(
    state: GameDetailState,
    onBack: () -> Unit
) {
    // The scaffold provides the title bar and the back action. Its padding values go on the error
    // and loaded content so that neither sits under the bar. The error state passes no retry
    // callback, which leaves going back as the only action.
    ScreenScaffold(
        title = stringResource(R.string.content_rating_title),
        onBack = { onBack() },
    ) { paddingValues ->
        when (state) {
            is GameDetailState.Error -> ErrorState(
                message = state.message,
                onRetry = null,
                modifier = Modifier.padding(paddingValues),
            )
            is GameDetailState.Loaded -> Column(modifier = Modifier.padding(paddingValues)) {
                // Both of the game's ratings go straight into the non-null lookups below, so a
                // loaded game always shows exactly one ESRB row and then one PEGI row.
                val game = state.game

                // This when has one branch per ESRB constant and no else. Adding a constant to
                // EsrbRating stops this code from compiling until a text is written for it. The
                // same wording appears in EsrbDescription, so edit both places together to keep
                // the screens the same.
                RatingItem(
                    iconRes = RatingResources.getEsrbIconRes(game.esrbRating),
                    title = RatingResources.getEsrbLabel(game.esrbRating),
                    description = when (game.esrbRating) {
                        EsrbRating.Everyone -> "Content is generally suitable for all ages. " +
                            "May contain minimal cartoon, fantasy or mild violence and/or " +
                            "infrequent use of mild language."
                        EsrbRating.EveryoneTenPlus -> "Content is generally suitable for ages 10 and up. " +
                            "May contain more cartoon, fantasy or mild violence, mild language " +
                            "and/or minimal suggestive themes."
                        EsrbRating.Teen -> "Content is generally suitable for ages 13 and up. " +
                            "May contain violence, suggestive themes, crude humor, minimal blood, " +
                            "simulated gambling and/or infrequent use of strong language."
                        EsrbRating.Mature -> "Content is generally suitable for ages 17 and up. " +
                            "May contain intense violence, blood and gore, sexual content and/or " +
                            "strong language."
                        EsrbRating.AdultsOnly -> "Content suitable only for adults ages 18 and up. " +
                            "May include prolonged scenes of intense violence, graphic sexual " +
                            "content and/or gambling with real currency."
                    }
                )

                // Like the ESRB row, this when covers every PEGI constant with no else. Its texts
                // match those in PegiDescription word for word and need to change together.
                RatingItem(
                    iconRes = RatingResources.getPegiIconRes(game.pegiRating),
                    title = RatingResources.getPegiLabel(game.pegiRating),
                    description = when (game.pegiRating) {
                        PegiRating.Three -> "The content of games with a PEGI 3 rating is considered " +
                            "suitable for all age groups. The game should not contain any sounds or " +
                            "pictures that are likely to frighten young children. A very mild form of " +
                            "violence (in a comical context or a childlike setting) is acceptable. No " +
                            "bad language should be heard."
                        PegiRating.Seven -> "Game content with scenes or sounds that can possibly be " +
                            "frightening to younger children should fall in this category. Very mild " +
                            "forms of violence (implied, non-detailed, or non-realistic violence) are " +
                            "acceptable for a game with a PEGI 7 rating."
                        PegiRating.Twelve -> "Video games that show violence of a slightly more " +
                            "graphic nature towards fantasy characters or non-realistic violence " +
                            "towards human-like characters would fall in this age category. Sexual " +
                            "innuendo or sexual posturing can be present, while any bad language in " +
                            "this category must be mild."
                        PegiRating.Sixteen -> "This rating is applied once the depiction of violence " +
                            "(or sexual activity) reaches a stage that looks the same as would be " +
                            "expected in real life. The use of bad language in games with a PEGI 16 " +
                            "rating can be more extreme, while the use of tobacco, alcohol or illegal " +
                            "drugs can also be present."
                        PegiRating.Eighteen -> "The adult classification is applied when the level of " +
                            "violence reaches a stage where it becomes a depiction of gross violence, " +
                            "apparently motiveless killing, or violence towards defenceless " +
                            "characters. The glamorisation of the use of illegal drugs and of the " +
                            "simulation of gambling, and explicit sexual activity should also fall into " +
                            "this age category. "
                    }
                )
            }
            // While loading, only the scaffold's title bar and back action are shown, with no
            // spinner or placeholder in the content area.
            GameDetailState.Loading -> {
                // Loading — blank area
            }
        }
    }
}

// Rating icon on the left, title and description stacked on the right.
@Composable
fun RatingItem(
    @DrawableRes iconRes: Int,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    // AppDimens.l sets both the outer padding and the gap between the icon and the text column.
    Row(
        modifier = modifier.padding(AppDimens.l),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.l),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the title text beside it names the rating.
        // Weights 1 and 3 give the icon a quarter of the width left after spacing, for example 80
        // dp of 320 dp. Fit scales the badge inside that space without cropping it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            contentScale = ContentScale.Fit,
        )

        Column(modifier = Modifier.weight(3f)) {
            Text(
                text = title,
                color = LocalAppColors.current.contentColor,
                style = LocalAppTypography.current.sectionTitle,
            )

            Spacer(modifier = Modifier.height(AppDimens.s))

            // The description uses the title's content color at 80% opacity, so it reads as
            // secondary text under the title.
            Text(
                text = description,
                color = LocalAppColors.current.contentColor.copy(alpha = 0.8f),
                style = LocalAppTypography.current.body,
            )
        }
    }
}

/**
 * Shows a single ESRB rating with the same layout, badge, label and text as the ESRB row on the
 * loaded rating screen, using RatingItem's default modifier.
 */
@Composable fun EsrbDescription(rating: EsrbRating) {
    RatingItem(
        iconRes = RatingResources.getEsrbIconRes(rating),
        title = RatingResources.getEsrbLabel(rating),
        description = when (rating) {
            EsrbRating.Everyone -> "Content is generally suitable for all ages. May contain minimal " +
                "cartoon, fantasy or mild violence and/or infrequent use of mild language."
            EsrbRating.EveryoneTenPlus -> "Content is generally suitable for ages 10 and up. May contain " +
                "more cartoon, fantasy or mild violence, mild language and/or minimal suggestive themes."
            EsrbRating.Teen -> "Content is generally suitable for ages 13 and up. May contain violence, " +
                "suggestive themes, crude humor, minimal blood, simulated gambling and/or infrequent use " +
                "of strong language."
            EsrbRating.Mature -> "Content is generally suitable for ages 17 and up. May contain " +
                "intense violence, blood and gore, sexual content and/or strong language."
            EsrbRating.AdultsOnly -> "Content suitable only for adults ages 18 and up. May include " +
                "prolonged scenes of intense violence, graphic sexual content and/or gambling with real " +
                "currency."
        }
    )
}

/**
 * Shows a single PEGI rating with the same layout and texts as the PEGI row of the rating screen.
 * As there, a new PegiRating constant must get a branch here before the code compiles.
 */
@Composable fun PegiDescription(rating: PegiRating) {
    RatingItem(
        iconRes = RatingResources.getPegiIconRes(rating),
        title = RatingResources.getPegiLabel(rating),
        description = when (rating) {
            PegiRating.Three -> "The content of games with a PEGI 3 rating is considered suitable for " +
                "all age groups. The game should not contain any sounds or pictures that are likely to " +
                "frighten young children. A very mild form of violence (in a comical context or a " +
                "childlike setting) is acceptable. No bad language should be heard."
            PegiRating.Seven -> "Game content with scenes or sounds that can possibly be frightening " +
                "to younger children should fall in this category. Very mild forms of violence (implied, " +
                "non-detailed, or non-realistic violence) are acceptable for a game with a PEGI 7 rating."
            PegiRating.Twelve -> "Video games that show violence of a slightly more graphic nature " +
                "towards fantasy characters or non-realistic violence towards human-like characters would " +
                "fall in this age category. Sexual innuendo or sexual posturing can be present, while " +
                "any bad language in this category must be mild."
            PegiRating.Sixteen -> "This rating is applied once the depiction of violence (or sexual " +
                "activity) reaches a stage that looks the same as would be expected in real life. The " +
                "use of bad language in games with a PEGI 16 rating can be more extreme, while the use " +
                "of tobacco, alcohol or illegal drugs can also be present."
            PegiRating.Eighteen -> "The adult classification is applied when the level of violence " +
                "reaches a stage where it becomes a depiction of gross violence, apparently motiveless " +
                "killing, or violence towards defenceless characters. The glamorisation of the use of " +
                "illegal drugs and of the simulation of gambling, and explicit sexual activity should " +
                "also fall into this age category. "
        }
    )
}
