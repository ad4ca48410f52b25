/*
 * Draws the settings screen from SettingsViewModel state and holds small helpers that pack a float
 * and a unit marker into one long. SettingsScreen collects the view model's state and forwards its
 * handlers to SettingsBody. SettingsBody scrolls a Column holding the support card and then the
 * settings card. Both cards go through TitledItemList, which puts a SectionTitle above an
 * ElevatedCard and emits one SettingsItemRow per item in the order given.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.compose2.AppDimens
import app.ui.compose2.CardShape
import app.ui.compose2.LocalAppColors
import app.ui.compose2.LocalAppTypography
import app.ui.compose2.cardBackground
import app.ui.compose2.onCardBackground
import app.ui.compose2.sectionTitlePadding
import app.ui.compose2.spacing
import cz.bramenex.prilazo.R
import app.util.ListScaffoldForResource
import menu.SettingsItem
import org.koin.androidx.compose.koinViewModel
import settings.SettingsState
import settings.SettingsViewModel

// Raw text unit bits: the unit type sits above the low 32 float bits (0x100000000 is sp).
fun packDoubleAsTextUnit(d: Double): Long {
    // Converting to Float drops Double precision, so a value such as 0.1 is stored as the nearest
    // float.
    return packFloatWithUnit(d.toFloat(), 4294967296L)
}

fun packIntAsTextUnit(i: Int): Long {
    return packFloatWithUnit(i.toFloat(), 4294967296L)
}

// True when no unit type is set in the raw bits.
fun isUnspecifiedUnit(j: Long): Boolean {
    // Only bits 32 to 39 are tested, so a long packed with 4294967296L reports false, and one
    // packed with 0 reports true.
    return (j and 0xFF00000000L) == 0L
}

fun packFloatWithUnit(f: Float, j: Long): Long {
    // toBits maps every NaN to one canonical pattern, and the mask keeps only the low 32 bits so a
    // negative float cannot spill into the unit bits; for example, 2f gives 0x40000000, or
    // 0x140000000 with the sp bit.
    return (f.toBits().toLong() and 4294967295L) or j
}

@Composable
fun SettingsScreen() {
    val vm = koinViewModel<SettingsViewModel>()
    // collectAsState recomposes the screen each time the view model publishes a new SettingsState.
    val stateValue by vm.state.collectAsState()
    SettingsBody(
        state = stateValue,
        onRateApp = vm::onRateApp,
        onSendFeedback = vm::onSendFeedback,
        onOpenSettings = vm::onOpenSettings,
        onOpenSubscription = vm::onOpenSubscription,
        onOpenIconSetting = vm::onOpenIconSetting,
        onOpenCountrySetting = vm::onOpenCountrySetting,
        onOpenLanguageSetting = vm::onOpenLanguageSetting,
        onOpenPrivacyOptions = vm::onOpenPrivacyOptions
    )
}

@Composable
fun SettingsBody(
    state: SettingsState,
    onRateApp: () -> Unit,
    onSendFeedback: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenSubscription: () -> Unit,
    onOpenIconSetting: () -> Unit,
    onOpenCountrySetting: () -> Unit,
    onOpenLanguageSetting: () -> Unit,
    onOpenPrivacyOptions: () -> Unit
) {
    ListScaffoldForResource(R.string.title_settings_screen, Modifier.verticalScroll(rememberScrollState())) { Column {
        // Support rows come first, then the settings rows. Traced by position in the settings
        // card, About runs onOpenPrivacyOptions, Settings runs onOpenSettings, regional settings
        // runs onOpenCountrySetting, subscription runs onOpenSubscription, prices runs
        // onOpenIconSetting and sources runs onOpenLanguageSetting.
        SupportItems(onRateApp, onSendFeedback)
        // Named so each menu label gets the action it names; prices and sources, which have no
        // action of their own, carry the icon and language settings.
        SettingsMenuContent(
            state,
            toggleCountry = onOpenSettings,
            openAbout = onOpenPrivacyOptions,
            openSettings = onOpenCountrySetting,
            openSubscription = onOpenSubscription,
            toggleExpanded1 = onOpenIconSetting,
            toggleExpanded2 = onOpenLanguageSetting
        )
    } }
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = AppDimens.sectionTitlePadding),
        style = LocalAppTypography.current.titleMedium
    )
    Spacer(Modifier.height(AppDimens.spacing))
}

@Composable
fun TitledItemList(title: String, vararg items: SettingsItem) {
    Column {
        SectionTitle(title)
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = CardShape,
            colors = CardDefaults.cardColors(
                containerColor = LocalAppColors.current.cardBackground,
                contentColor = LocalAppColors.current.onCardBackground
            )
        ) {
            // Destructuring takes SettingsItem components in constructor order, and its title
            // shadows the list's title parameter, which this suppression silences.
            @Suppress("NAME_SHADOWING")
            for ((title, iconResId, action, enabled) in items) {
                SettingsItemRow(title, iconResId, action, enabled)
            }
        }
    }
}

@Composable
fun SupportItems(onRateApp: () -> Unit, onSendFeedback: () -> Unit) {
    TitledItemList(
        stringResource(R.string.title_support),
        SettingsItem(R.string.menu_rate_app, R.drawable.star, onRateApp, true),
        SettingsItem(R.string.menu_send_feedback, R.drawable.rate_review, onSendFeedback, true)
    )
}
