/*
 * Builds the Compose UI for each onboarding step. OnboardingPageView stacks three parts for a
 * given OnboardingPage: a header icon, a bold title and a body, each picked by its own when. Some
 * bodies are screens that get a view model from Koin, collect its state flow and pass method
 * references down to stateless content. The Welcome header is an animated ring of icons around a
 * centre icon, and the other pages show one two-ring ThemeColorButton. The body is clipped, with
 * background-coloured gradients laid over its top and bottom edges.
 */
package app.onboarding2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.LifecycleEventHandler
import app.config.FeatureFlags
import app.country.CountryPicker
import app.onboarding.CountryViewModel
import app.onboarding.GamesState
import app.onboarding.OnboardingPage
import app.onboarding.SwitchViewModel
import app.onboarding.ThemeViewModel
import app.onboarding.ThemesState
import app.onboarding.subscriptionInfoItems
import app.onboarding.switchItems
import app.theme.ComposeTheme
import app.theme.ThemeGrid
import app.ui.components.GridItemStyles
import app.ui.components.rememberGridItemStyle
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.spacing
import app.ui.compose.AppTypography
import app.ui.compose2.isDarkTheme
import app.ui.localizedString as appStringResource
import org.koin.androidx.compose.koinViewModel

@Composable
fun CountrySettingScreen() {
    val viewModel: CountryViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    // The selected country is read again on every resume, so the picker shows any change made
    // while this screen was not resumed.
    LifecycleEventHandler(onResume = viewModel::refreshSelectedEshopCountry)
    CountryPicker(state, viewModel::onOpenCountrySetting)
}

@Composable
fun ThemeSettingsScreen() {
    val viewModel: ThemeViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    // Method references keep ThemeSettingsContent free of the view model, so it depends only on
    // the state and two callbacks.
    ThemeSettingsContent(state, viewModel::onSelectTheme, viewModel::onOpenSubscription)
}

@Composable
private fun ThemeSettingsContent(
    state: ThemesState,
    onSelectTheme: (ComposeTheme) -> Unit,
    onOpenSubscription: () -> Unit
) {
    val selected = state.selectedTheme

    // An empty header lambda gives the grid no header content. A click on a locked theme opens the
    // subscription instead of selecting the theme.
    ThemeGrid(
        currentTheme = selected,
        lockedThemes = state.lockedThemes,
        themes = state.themes,
        contentPadding = PaddingValues(bottom = AppDimens.spacingMedium),
        header = {},
        onLockedThemeClick = onOpenSubscription,
        onSelectTheme = onSelectTheme
    )
}

@Composable
fun ThemeIconPicker() {
    // The flag starts false so that AnimatedVisibility sees a false-to-true change and runs its
    // enter animation. If it started true, the icons would appear with no animation.
    val visible = remember { mutableStateOf(false) }
    // The RED_BLUE palette follows the system dark setting. Its accent fills the centre icon, and
    // the same palette goes to every orbiting row.
    val theme = if (isDarkTheme()) ComposeTheme.RED_BLUE.dark() else ComposeTheme.RED_BLUE.light()

    // Reveal the surrounding icons once the picker enters the composition
    LaunchedEffect(Unit) {
        visible.value = true
    }

    // Height is twice one side's reach plus the centre icon. For example, with paddingSmall 4,
    // spacing 8, padding 16, paddingLarge 24 and iconSize 48 dp, it is (8 + 48) × 2 + 48 = 160 dp.
    Box(
        modifier = Modifier
            .padding(AppDimens.padding)
            .fillMaxWidth()
            // Room for the centre icon plus a ring of icons on both sides
            .height(
                (AppDimens.paddingSmall * 2 + (AppDimens.spacing + AppDimens.padding + AppDimens.paddingLarge)) * 2 +
                    AppDimens.iconSize
            ),
        contentAlignment = Alignment.Center
    ) {
        // Every row receives the same six drawable ids together with its row index. OrbitingLogos
        // decides which ids that row draws.
        val icons = listOf(2131231040, 2131231105, 2131231100, 2131231115, 2131231126, 2131231108)
        for (index in 0 until 3) {
            // Each centred row reaches out on both sides, so three rows at 0, 60 and 120 degrees
            // give six spokes 60 degrees apart. Index 2, for example, is rotated 120 degrees.
            val angle = index * 60f
            Row(
                modifier = Modifier.rotate(angle),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three rows read the same flag, so they scale and fade in together.
                AnimatedVisibility(
                    visible = visible.value,
                    enter = scaleIn() + fadeIn()
                ) {
                    OrbitingLogos(icons, index, theme, angle)
                }
            }
        }

        // This icon is declared after the rows, so it draws on top of them. Because padding comes
        // before size, the accent circle's diameter is iconSize plus twice spacing.
        Icon(
            painter = painterResource(2131231238),
            contentDescription = null,
            modifier = Modifier
                .shadow(6.dp, CircleShape)
                .background(theme.accent, CircleShape)
                .padding(AppDimens.spacing)
                .size(AppDimens.iconSize),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun ThemeColorButton(iconResId: Int, theme: ComposeTheme, highlighted: Boolean = true) {
    val colors = when (isDarkTheme()) {
        true -> theme.dark()
        false -> theme.light()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.padding),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .shadow(2.dp, CircleShape)
                .background(if (highlighted) colors.accentBackground else colors.mutedBackground, CircleShape)
                .padding(AppDimens.spacingMedium)
                .shadow(6.dp, CircleShape)
                .background(if (highlighted) colors.accent else colors.muted, CircleShape)
                .padding(AppDimens.spacing)
                .size(48.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun SwitchScreen() {
    val viewModel: SwitchViewModel = koinViewModel()
    val games by viewModel.state.collectAsState()

    SwitchRow(games)
}

@Composable
private fun SwitchRow(games: GamesState) {
    val itemStyle = rememberGridItemStyle(GridItemStyles.Default)

    // The grid has three fixed columns. Scrolling stays off while games.isLoading is true and
    // returns once the state says loading is over.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(bottom = AppDimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        userScrollEnabled = !games.isLoading
    ) {
        // The cells come from the switchItems extension, which builds them from the collected
        // state and the remembered item style.
        switchItems(games, itemStyle)
    }
}

@Composable
fun BottomButton() {
    // This composable shows only the subscription info items in a spaced lazy list. It has no
    // button of its own.
    LazyColumn(
        contentPadding = PaddingValues(bottom = AppDimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)
    ) {
        subscriptionInfoItems()
    }
}

@Composable
fun DescriptionText(description: String) {
    Column {
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        Text(
            modifier = Modifier.fillMaxWidth(),
            color = AppColorsLocal.current.text.copy(alpha = .8f),
            text = description,
            textAlign = TextAlign.Center,
            style = AppTypography.current.bodyLarge,
        )
        // The gap below (padding) differs from the gap above (spacingMedium), which separates the
        // text from the title unevenly.
        Spacer(modifier = Modifier.height(AppDimens.padding))
    }
}

@Composable
private fun OnboardingPageIcon(page: OnboardingPage) {
    // Only Welcome gets the animated picker. Every other page gets one ThemeColorButton with its
    // own icon and theme, and two of them pass highlighted as false.
    when (page) {
        OnboardingPage.Welcome -> {
            ThemeIconPicker()
        }

        OnboardingPage.ThemeSwitches -> {
            ThemeColorButton(2131231040, ComposeTheme.LITE_DARK_BLUE)
        }

        OnboardingPage.CountrySeletion -> {
            ThemeColorButton(2131231126, ComposeTheme.PURPLE_ORANGE, false)
        }

        OnboardingPage.CloudSwitches -> {
            ThemeColorButton(2131231115, ComposeTheme.PINK_PURPLE)
        }

        OnboardingPage.Theme -> {
            ThemeColorButton(2131231059, ComposeTheme.PINK_GREEN, false)
        }

        OnboardingPage.SubscriptionExplanation -> {
            ThemeColorButton(2131231081, ComposeTheme.LITE_SALMON)
        }
    }
}

@Composable
private fun OnboardingPageContent(page: OnboardingPage) {
    when (page) {
        // Only these two pages show plain text, and pageDescription supplies it. The other pages
        // embed an interactive screen.
        OnboardingPage.Welcome, OnboardingPage.CloudSwitches -> {
            DescriptionText(pageDescription(page))
        }

        OnboardingPage.ThemeSwitches -> {
            SwitchScreen()
        }

        OnboardingPage.CountrySeletion -> {
            CountrySettingScreen()
        }

        OnboardingPage.Theme -> {
            ThemeSettingsScreen()
        }

        OnboardingPage.SubscriptionExplanation -> {
            BottomButton()
        }
    }
}

@Composable
fun OnboardingPageView(
    onboardingPage: OnboardingPage
) {
    // The column fills the screen with horizontal spacing and stacks the icon, the title and the
    // clipped body in that order.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.spacing)
    ) {
        OnboardingPageIcon(onboardingPage)

        // This when is an expression, so the compiler requires a title for every page. Welcome's
        // title comes from the localizedString alias, while the rest use Compose stringResource.
        val title = when (onboardingPage) {
            OnboardingPage.Welcome -> appStringResource(2131886587)
            OnboardingPage.ThemeSwitches -> stringResource(2131886321)
            OnboardingPage.CountrySeletion -> stringResource(2131886287)
            OnboardingPage.CloudSwitches -> stringResource(2131886584)
            OnboardingPage.Theme -> stringResource(2131886582)
            OnboardingPage.SubscriptionExplanation -> stringResource(2131886677)
        }

        Text(
            modifier = Modifier.fillMaxWidth(),
            color = AppColorsLocal.current.text,
            text = title,
            textAlign = TextAlign.Center,
            style = AppTypography.current.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )

        // clipToBounds keeps the content's drawing inside this box. The gradient boxes come after
        // the content, so they draw over it. The first one has no align modifier, so it sits at
        // the top-start default.
        Box(modifier = Modifier.clipToBounds()) {
            OnboardingPageContent(onboardingPage)

            // Fade the content out towards the top and bottom edges
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.spacingMedium)
                    .background(
                        Brush.verticalGradient(listOf(AppColorsLocal.current.background, Color.Transparent))
                    )
            )
            // Anchored to the bottom, this overlay runs from transparent to the background colour,
            // mirroring the top overlay.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(AppDimens.spacingMedium)
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, AppColorsLocal.current.background))
                    )
            )
        }
    }
}

/**
 * The expression body reads FeatureFlags.isEnabled on each call, so callers always get the flag's
 * current value and never a stored copy.
 */
fun isFeatureEnabled(): Boolean = FeatureFlags.isEnabled
