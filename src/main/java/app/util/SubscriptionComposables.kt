/*
 * Draws the paywall body from a PaywallState, draws a bottom sheet for managing or restoring a
 * subscription, and converts coil dimensions to pixels. The paywall only reads state and reports
 * choices. Tapping an offer calls onSelectSubscriptionType and the purchase button calls
 * onPurchase, so the selection and eligibility live in the caller's state.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.billing.SubscriptionType
import app.lifetime.PaywallState
import app.toolbar.ToolbarAction
import cz.bramenex.prilazo.R

/** The paywall: what the user holds, the offers with their prices and the purchase button. */
@Composable
fun SubscriptionBody(
    state: PaywallState,
    onPurchase: () -> Unit,
    headerHeight: MutableState<Dp>,
    showTitle: MutableState<Boolean>,
    onSelectSubscriptionType: (SubscriptionType) -> Unit,
) {
    // Scrolls vertically so the offers and messages fit on small screens. Because padding comes
    // after the scroll modifier, the 16dp inset sits inside the scrolled content.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.subscription_title))
        Text(stringResource(if (state.isSubscribed) R.string.subscription_active else R.string.subscription_free_plan))
        val subscriptions = state.subscriptions
        // Null subscriptions means no offers, so a notice replaces the offer buttons; the purchase
        // button still depends on canSubscribe alone.
        if (subscriptions == null) {
            Text(stringResource(R.string.subscription_no_offers))
        } else {
            // Offers come in a fixed order: yearly, monthly, lifetime. The yearly entry appends
            // its sale text after a space, e.g. price "€29.99" and sale text "-50%" give "€29.99
            // -50%".
            val offers = listOf(
                Triple(SubscriptionType.Yearly, R.string.subscription_yearly, subscriptions.yearlyPrice + " " + subscriptions.yearlySaleText),
                Triple(SubscriptionType.Monthly, R.string.subscription_monthly, subscriptions.monthlyPrice),
                Triple(SubscriptionType.LifeTime, R.string.subscription_lifetime, subscriptions.lifetimePrice),
            )
            offers.forEach { (type, label, price) ->
                val text = stringResource(label) + ": " + price
                // The selected offer is a filled button and the rest are outlined. Every button
                // reports its own type, so tapping the selected one selects it again.
                if (type == state.subscriptionType) {
                    Button(onClick = { onSelectSubscriptionType(type) }, Modifier.fillMaxWidth()) { Text(text) }
                } else {
                    OutlinedButton(onClick = { onSelectSubscriptionType(type) }, Modifier.fillMaxWidth()) { Text(text) }
                }
            }
        }
        // The message needs a resource id and at least one of the two flags; with no id, or with
        // both flags false, nothing is shown.
        if (state.showMessage || state.showDiscount) state.messageResId?.let { Text(stringResource(it)) }
        if (state.canSubscribe) {
            Button(onClick = onPurchase, Modifier.fillMaxWidth()) { Text(stringResource(R.string.subscription_continue)) }
        }
    }
}

/** Manage (subscribed) or restore (free) in a bottom sheet; a null action shows no button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionOptionsBottomSheet(
    onPrimaryButtonClick: (() -> Unit)?,
    onSecondaryButtonClick: (() -> Unit)?,
    onDismissRequest: () -> Unit,
) {
    // Each button appears only when its callback is non-null, so a sheet given two nulls shows no
    // buttons.
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            onPrimaryButtonClick?.let { TextButton(onClick = it) { Text(stringResource(R.string.subscription_manage)) } }
            onSecondaryButtonClick?.let { TextButton(onClick = it) { Text(stringResource(R.string.subscription_restore)) } }
        }
    }
}

/** Coil's size in pixels; an undefined dimension fills (smallest) or fits (largest) as coil's own toPx does. */
internal fun coil.size.Dimension.toPx(scale: coil.size.Scale): Int = (this as? coil.size.Dimension.Pixels)?.px ?: run {
    // The when covers both Scale values, so a new value in coil's Scale enum would stop this from
    // compiling.
    when (scale) {
        coil.size.Scale.FILL -> Int.MIN_VALUE
        coil.size.Scale.FIT -> Int.MAX_VALUE
    }
}
