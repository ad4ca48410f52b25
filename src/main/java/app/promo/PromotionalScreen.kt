/*
 * Shows the promo-code screen: a text field, a spinner while loading, an Activate button and the
 * outcome message. The field starts from the route's code and is overwritten by every code
 * PromotionalNavigation emits later. Field and button lock while a check runs and stay locked once
 * activation succeeds.
 */
package app.promo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.PromotionalNavigation
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/** The Promotional/{code} route: the code from the route or a deeplink, ready to activate. */
@Composable
fun PromotionalScreen(code: String?) {
    // The view model and navigation source come from Koin.
    val vm = koinViewModel<PromoViewModel>()
    val promoNav = koinInject<PromotionalNavigation>()
    val state by vm.stateFlow.collectAsState()
    // remember has no key, so only the first code is used; a later, different code argument leaves
    // the field unchanged.
    var text by remember { mutableStateOf(code.orEmpty()) }
    // Each emitted code replaces the field, even text the user typed; the collection restarts only
    // when promoNav changes.
    LaunchedEffect(promoNav) { promoNav.promotional.collect { text = it } }

    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.promo_title))
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text(stringResource(R.string.promo_code_label)) },
            singleLine = true,
            enabled = !state.loading && !state.activated,
        )
        // The spinner shows only while a check is running.
        if (state.loading) CircularProgressIndicator()
        // A blank entry cannot be sent; activate trims the text, so "  AB12 " is sent as "AB12".
        Button(onClick = { vm.activate(text) }, enabled = text.isNotBlank() && !state.loading && !state.activated) {
            Text(stringResource(R.string.promo_activate))
        }
        // Shows whichever outcome message the state holds, if any.
        state.messageResId?.let { Text(stringResource(it)) }
    }
}
