package newspreview

import news.NewsState
import newsmodel.NewsOverview

/** The state NewsContentPreview draws: a loaded overview with nothing in it. */
object NewsPreviewData {
    val state = NewsState(isRefreshing = false, overview = NewsOverview(emptyList(), emptyList(), emptyList()))
}
