package app.news

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import api.ApiClient
import api.ConnectedListener
import api.ConnectionFailedListener
import apiclient.BaseApiClient
import apiclient.LoggingOptions
import apiinternal.ApiConnectionListener
import app.ui.compose.ListScaffold
import app.ui.compose.rememberRefreshState
import app.ui.compose.rememberShimmerEffect
import app.ui.compose.shimmerEffect
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.AppTypographyLocal
import app.util.ViewModelEffect
import appservice.AppServiceClient
import client.ClientConfig
import cz.bramenex.prilazo.R
import app.state.GamesEvent
import cz.bramenex.prilazo.feature.news.model.Article
import errors.Exceptions
import events.EventContent
import news.NewsState
import news.NewsViewModel
import newspreview.NewsPreviewData
import org.koin.androidx.compose.koinViewModel
import placeholder.PlaceholderTexts
import remoteservice.RemoteServiceClient
import shimmer.ShimmerArea
import shimmer.ShimmerEffect
import signin.SignInApiClient

/**
 * Each instance builds one kind of client, chosen by apiType in buildClient.
 */
class NewsScreens(val apiType: Int) {

    // Builds the API client selected by apiType.
    fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientConfig,
        options: Any?,
        connectedListener: ConnectedListener,
        failedListener: ConnectionFailedListener,
    ): ApiClient {
        // Type 3 sends its settings to SignInApiClient as a bundle and uses the listeners as
        // given, without the casts the other types need.
        when (apiType) {
            3 -> {
                // The session id must be an Int or null; any other type throws ClassCastException
                // here.
                val sessionId = clientSettings.sessionId as Int?
                val bundle = Bundle()
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null)
                // With no session id the key is left out of the bundle rather than stored as a
                // default.
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId)
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false)
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false)
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true)
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false)
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null)
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false)
                return SignInApiClient(context, looper, clientSettings, bundle, connectedListener, failedListener)
            }
            // Type 4 always throws, so callers cannot build a client for it.
            4 -> throw Exceptions.unsupported(options)
            else -> {
                // Both listeners must also implement ApiConnectionListener for types 0, 1 and 2,
                // or these casts throw ClassCastException before any client is built.
                val connectionCallbacks = connectedListener as ApiConnectionListener
                val failureCallbacks = failedListener as ApiConnectionListener
                val client: BaseApiClient
                // Only 0, 1 and 2 reach a client here; any apiType outside 0 to 4 ends in
                // UnsupportedOperationException.
                when (apiType) {
                    0 -> client = LoggingApiClient(
                        context,
                        looper,
                        clientSettings,
                        options as LoggingOptions,
                        connectionCallbacks,
                        failureCallbacks
                    )
                    1 -> client = RemoteServiceClient(context, looper, 308, clientSettings, connectionCallbacks, failureCallbacks)
                    2 -> client = AppServiceClient(context, looper, 300, clientSettings, connectionCallbacks, failureCallbacks)
                    else -> throw UnsupportedOperationException("buildClient must be implemented")
                }
                return client
            }
        }
    }

    companion object {
        @Composable
        fun NewsScreen() {
            val vm = koinViewModel<NewsViewModel>()
            // Ties the view model's effects to this composable so they run while the screen is
            // shown.
            ViewModelEffect(vm)
            val onOpenArticle: (Article) -> Unit = vm::onOpenArticle
            val onOpenArticles: () -> Unit = vm::onOpenArticles
            val onOpenVideos: () -> Unit = vm::onOpenVideos
            val onRefresh: () -> Unit = vm::onRefresh
            val onOpenEvent: (GamesEvent) -> Unit = vm::onOpenEvent
            val onOpenEvents: () -> Unit = vm::onOpenEvents
            // collectAsState recomposes NewsContent every time the view model emits a new state.
            NewsContent(state = vm.state.collectAsState().value, onOpenArticle = onOpenArticle, onOpenArticles = onOpenArticles, onOpenVideos = onOpenVideos, onRefresh = onRefresh, onOpenEvent = onOpenEvent, onOpenEvents = onOpenEvents)
        }

        @Composable
        fun NewsContent(
            state: NewsState,
            onOpenArticle: (Article) -> Unit,
            onOpenArticles: () -> Unit,
            onOpenVideos: () -> Unit,
            onRefresh: () -> Unit,
            onOpenEvent: (GamesEvent) -> Unit,
            onOpenEvents: () -> Unit
        ) {
            val shimmer = rememberShimmerEffect(ShimmerArea.Window)
            // The refresh indicator follows state.isRefreshing, and a pull gesture calls
            // onRefresh.
            val refreshState = rememberRefreshState(state.isRefreshing, onRefresh)
            ListScaffold(title = R.string.news) {
                NewsListContent(refreshState = refreshState, state = state, onRefresh = onRefresh, shimmer = shimmer, onOpenEvents = onOpenEvents, onOpenArticle = onOpenArticle, onOpenArticles = onOpenArticles, onOpenVideos = onOpenVideos, onOpenEvent = onOpenEvent)
            }
        }

        @Composable
        fun NewsContentPreview() {
            // Uses fixed preview data with no-op callbacks, so the layout renders without a view
            // model.
            NewsContent(state = NewsPreviewData.state, onOpenArticle = {  }, onOpenArticles = {  }, onOpenVideos = {  }, onRefresh = {  }, onOpenEvent = {  }, onOpenEvents = {  })
        }

        @Composable
        fun NewsItemCard(item: GamesEvent, onClick: (GamesEvent) -> Unit) {
            // Horizontal screen padding is applied here once, so the card inside only adds bottom
            // spacing.
            val modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.screenPadding)
            Column(modifier = modifier) {
                Card(
                    onClick = { onClick(item) },
                    modifier = Modifier.fillMaxWidth().align(Alignment.End).padding(bottom = AppDimens.itemSpacing),
                    shape = AppShapes.card,
                    colors = CardDefaults.cardColors(
                        containerColor = AppColorsLocal.current.cardBackground,
                        contentColor = AppColorsLocal.current.cardContent,
                    ),
                ) {
                    EventContent(item)
                }
            }
        }

        // Loading placeholder: a shimmering card with a shimmering badge in its top end corner.
        @Composable
        fun SectionTitle(shimmer: ShimmerEffect, modifier: Modifier = Modifier) {
            Box(modifier = modifier.padding(horizontal = AppDimens.screenPadding).padding(bottom = AppDimens.itemSpacing)) {
                Card(
                    modifier = Modifier.shimmerEffect(shimmer),
                    shape = AppShapes.card,
                    colors = CardDefaults.cardColors(
                        containerColor = AppColorsLocal.current.placeholderCard,
                        contentColor = Color.White,
                    ),
                ) {
                }
                // Declared after the card, so the Box draws the badge on top of it at the top end
                // corner.
                Box(
                    modifier = Modifier.align(Alignment.TopEnd)
                        .fillMaxWidth()
                        .background(AppColorsLocal.current.badgeBackground, AppShapes.badge)
                        .shimmerEffect(shimmer)
                        .padding(AppDimens.badgePadding),
                    contentAlignment = Alignment.Center,
                ) {
                    // The placeholder text gives the badge its size, and its background shows a
                    // filled block in place of real words while loading.
                    Text(
                        text = PlaceholderTexts.generate(PlaceholderTexts.badge),
                        modifier = Modifier.background(AppColorsLocal.current.textPlaceholder, AppShapes.card),
                        color = Color.White,
                        style = AppTypographyLocal.current.titleSmall,
                    )
                }
            }
        }
    }
}
