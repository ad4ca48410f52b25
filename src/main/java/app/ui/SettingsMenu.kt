/*
 * Builds the titled settings card from six SettingsItem rows, each pairing a string and an icon
 * resource with one of the passed callbacks; a helper also packs two floats into one long.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.bramenex.prilazo.R
import menu.SettingsItem
import settings.SettingsState

@Composable
fun SettingsMenuContent(
    state: SettingsState,
    toggleCountry: () -> Unit,
    openAbout: () -> Unit,
    openSettings: () -> Unit,
    openSubscription: () -> Unit,
    toggleExpanded1: () -> Unit,
    toggleExpanded2: () -> Unit
) {
    // The first four rows are always enabled; the prices and sources rows take their enabled flag
    // from state.first and state.second.
    TitledItemList(
        stringResource(R.string.title_settings),
        SettingsItem(R.string.menu_about, R.drawable.info, openAbout, true),
        SettingsItem(R.string.menu_settings, R.drawable.settings, toggleCountry, true),
        SettingsItem(
            R.string.menu_regional_settings,
            R.drawable.regional_settings,
            openSettings,
            true
        ),
        SettingsItem(
            R.string.menu_support_subscription,
            R.drawable.subscription,
            openSubscription,
            true
        ),
        SettingsItem(R.string.menu_prices, R.drawable.ic_show_prices, toggleExpanded1, state.first),
        SettingsItem(R.string.menu_sources, R.drawable.source_icon, toggleExpanded2, state.second)
    )
}

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(val1: Float, val2: Float): Long {
    val high = val1.toRawBits().toLong()
    // Masking val2 drops the sign-extended high bits that toLong adds for negative floats; for
    // example, 1f (0x3F800000) and -1f (0xBF800000) give 0x3F800000BF800000.
    return (val2.toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
}
