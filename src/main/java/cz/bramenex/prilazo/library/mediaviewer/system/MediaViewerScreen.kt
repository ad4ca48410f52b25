package cz.bramenex.prilazo.library.mediaviewer.system

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.util.LoadMediaSelection

/** Pages through the given media from selectedIndex: images fitted to the screen, videos played. */
@Composable
fun MediaViewerScreen(uriList: Array<Uri>, selectedIndex: Int) {
    LoadMediaSelection(
        activity = LocalContext.current as Activity,
        uris = uriList.toList(),
        selectedIndex = selectedIndex,
    )
}
