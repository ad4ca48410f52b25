package cz.bramenex.prilazo.library.mediaviewer.system

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.GalleryFileScreen
import app.ui.compose2.AppTheme
import coil.compose.AsyncImage
import files.FileItem

/** Pages through the given media from selectedIndex: images fitted to the screen, videos played. */
@Composable
fun MediaViewerScreen(uriList: Array<Uri>, selectedIndex: Int) {
    val context = LocalContext.current
    val pagerState = rememberPagerState(initialPage = selectedIndex) { uriList.size }
    AppTheme {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
            val uri = uriList[page]
            val mimeType = remember(uri) { context.contentResolver.getType(uri) }
            if (mimeType?.startsWith("video") == true) {
                val file = FileItem(uri.lastPathSegment.orEmpty(), "", uri.path.orEmpty(), uri, mimeType, 0L)
                GalleryFileScreen(galleryFile = file, onBack = { (context as? Activity)?.finish() })
            } else {
                AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
