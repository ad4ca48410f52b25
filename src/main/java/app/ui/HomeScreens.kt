/*
 * HomeScreen gets a FeatureViewModel from Koin, collects its checkConnection flow as state, and
 * passes that state with the view model's back and settings handlers to HomeContent. HomeContent
 * wraps HomeBody in an ActionButton whose action runs onGoBack.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.scan.ConnectState
import app.scan.FeatureViewModel
import app.toolbar.ActionButton
import org.koin.androidx.compose.koinViewModel

object HomeScreens {

    @Composable
    fun HomeScreen() {
        val viewModel: FeatureViewModel = koinViewModel()

        // Each ConnectState that checkConnection emits recomposes HomeContent with the new value.
        val uiState: ConnectState by viewModel.checkConnection.collectAsState()

        ScreenAccessor.OnResumeEffect(onResume = viewModel::onResume)

        HomeContent(
            uiState,
            viewModel::onGoBack,
            viewModel::onOpenSettings
        )
    }

    @Composable
    fun HomeContent(
        uiState: ConnectState,
        onGoBack: () -> Unit,
        onOpenSettings: () -> Unit
    ) {
        ActionButton(
            icon = 2131886700,
            action = { onGoBack() },
            content = {
                HomeBody(uiState, onOpenSettings)
            }
        )
    }
}
