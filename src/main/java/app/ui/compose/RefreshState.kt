package app.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable

/** The pull-to-refresh state of a list: it shows [isRefreshing], and a pull calls [onRefresh]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberRefreshState(isRefreshing: Boolean, onRefresh: () -> Unit): PullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
