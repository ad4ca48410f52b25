/*
 * Shows the chosen eShop country with its flag and a button to change it. It also holds the
 * country-setting route, which lists every code in EshopCountry.COUNTRY_CODES by its localized
 * name. Picking a row passes the code to CountryViewModel.onSelectCountry and then goes back. The
 * picker reads CountryState, so it shows the new country once the view model updates that state.
 * Both the picker and the list draw flags through CountryFlag, which loads the image with Coil.
 */
package app.country

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.CountryState
import app.onboarding.CountryViewModel
import app.util.TitledScreen
import app.util.rememberBackAction
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import eshop.EshopCountry
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/** The chosen eShop country, with a button that opens the country list. */
@Composable
internal fun CountryPicker(state: CountryState, onOpenCountrySetting: () -> Unit) {
    // The picker draws nothing at all until the state holds a country.
    val country = state.eshopCountry ?: return
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        CountryFlag(country)
        // A blank country name falls back to the raw country code, so the row is never empty.
        Text(country.countryName.ifEmpty { country.countryCode }, Modifier.weight(1f))
        OutlinedButton(onClick = onOpenCountrySetting) { Text(stringResource(R.string.change_country)) }
    }
}

@Composable
private fun CountryFlag(country: EshopCountry) {
    // The flag is decorative, so it has no content description. Its fixed 32 by 24 dp size keeps
    // the rows aligned while the image loads.
    AsyncImage(model = country.flagUrl, contentDescription = null, modifier = Modifier.size(32.dp, 24.dp))
}

/** Route CountrySetting: the eShop countries; choosing one stores it and goes back. */
@Composable
fun CountrySettingRoute() {
    val viewModel = koinViewModel<CountryViewModel>()
    val state by viewModel.state.collectAsState()
    val goBack = rememberBackAction()
    // Names come from a Locale with an empty language and the code as its region, so they follow
    // the device language. The list is sorted by that localized name, so the order changes with
    // the language.
    val countries = EshopCountry.COUNTRY_CODES.map { EshopCountry(Locale("", it).displayCountry, it) }
        .sortedBy { it.countryName }
    TitledScreen(R.string.eshop_country_title, goBack) {
        LazyColumn {
            // The country codes are used as row keys, so each code in COUNTRY_CODES must be
            // unique.
            items(countries, key = { it.countryCode }) { country ->
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // The code is passed to the view model first, and the screen closes
                            // after that.
                            viewModel.onSelectCountry(country.countryCode)
                            goBack()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    CountryFlag(country)
                    Text(country.countryName, Modifier.weight(1f))
                    // The check mark compares codes rather than names, so the stored country is
                    // marked however its name is localized.
                    if (country.countryCode == state.eshopCountry?.countryCode) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            }
        }
    }
}
