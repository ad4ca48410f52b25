package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.bramenex.prilazo.R

/** A list that could not be loaded: the message and a button to load it again. */
@Composable
fun ErrorScreen(onRefresh: () -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.games_list_error))
        TextButton(onClick = onRefresh) { Text(stringResource(R.string.news_retry)) }
    }
}
