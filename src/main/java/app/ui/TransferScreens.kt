/*
 * Draws the Transfer file list and the body for joining the console's Wi-Fi by hand.
 * TransferScreen gets DownloadController from Koin and collects its state. It shows one row per
 * file, whose buttons depend on the file's DownloadStatus and each pass the file back to the
 * controller. HomeBody shows the instructions and, if there is one, the password, and disables the
 * settings button while a check runs.
 */
package app.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.DownloadStatus
import app.scan.ConnectState
import app.scan.DownloadController
import app.navigation.Navigation.ActionButton
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel
import app.util.ListScaffoldForResource

/** The Transfer route: the console's files, each downloaded, then opened or shared. */
@Composable
fun TransferScreen() {
    val viewModel = koinViewModel<DownloadController>()
    val state by viewModel.state.collectAsState()
    // The dispatcher is null when no owner is provided, and the back button then does nothing.
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ListScaffoldForResource(
        titleRes = R.string.transfer_title,
        modifier = Modifier.padding(AppDimens.screenPadding),
        navigation = ActionButton { back?.onBackPressed() },
    ) { Column {
        Text(state.title)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keying by id lets rows keep their place as the list changes. Ids must be unique
            // within the list, because LazyColumn throws on a duplicate key.
            items(state.files, key = { it.id }) { file ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(file.id, Modifier.weight(1f))
                    // LOADING shows a spinner and SUCCESS offers open and share. IDLE and ERROR
                    // share the download button, so a failed file is retried the same way it was
                    // first fetched.
                    when (file.state) {
                        DownloadStatus.LOADING -> CircularProgressIndicator()
                        DownloadStatus.SUCCESS -> {
                            TextButton(onClick = { viewModel.onOpenFile(file) }) { Text(stringResource(R.string.transfer_open)) }
                            TextButton(onClick = { viewModel.onShareFile(file) }) { Text(stringResource(R.string.transfer_share)) }
                        }
                        DownloadStatus.IDLE, DownloadStatus.ERROR ->
                            TextButton(onClick = { viewModel.onDownloadFile(file) }) { Text(stringResource(R.string.transfer_download)) }
                    }
                }
            }
        }
    } }
}

/** HomeScreens' body: join the console's Wi-Fi in the settings; on return the console is looked for. */
@Composable
fun HomeBody(uiState: ConnectState, onOpenSettings: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.manual_connect_instructions))
        // The password line appears only when a password is present; it is passed as the format
        // argument of the string.
        uiState.password?.let { Text(stringResource(R.string.manual_connect_password, it)) }
        // The button is disabled while isChecking is true, and a spinner shows below it for as
        // long as the check runs.
        Button(onClick = onOpenSettings, enabled = !uiState.isChecking) { Text(stringResource(R.string.scan_qr_open_wifi_settings)) }
        if (uiState.isChecking) CircularProgressIndicator()
    }
}
