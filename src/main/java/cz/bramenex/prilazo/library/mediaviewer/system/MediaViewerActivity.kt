/*
 * Opens a full-screen media viewer for a list of URIs passed in the launching intent. onCreate
 * turns on edge-to-edge drawing and logs the screen view. It registers the delete launcher and
 * reads the URI array and start index from the extras. It then shows MediaViewerScreen, or
 * finishes at once when the data is missing.
 */
package cz.bramenex.prilazo.library.mediaviewer.system

import app.analytics.AnalyticsTracker

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.get

import media.DeleteRequestLauncher

class MediaViewerActivity : ComponentActivity() {

    /**
     * Resolved from Koin on first access, which happens in onCreate.
     */
    private val deleteRequestLauncher by lazy { get<DeleteRequestLauncher>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the transparent dark system bars apply from the first
        // frame.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(
            emptyMap(),
            screenClass = "MediaViewerActivity",
            screenName = "Media Viewer",
        )

        deleteRequestLauncher.register(activity = this)
        // On API 33 and later the typed getter is used; older releases use the deprecated untyped
        // getter and cast each element to Uri.
        val urisList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelableArray("EXTRAS_LIST_OF_URIS", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelableArray("EXTRAS_LIST_OF_URIS")
                ?.map { it as Uri }
                ?.toTypedArray()
        }
        // Bundle.getInt returns 0 for a missing key, so this is null only when the intent has no
        // extras at all.
        val selectedIndex = intent.extras?.getInt("EXTRAS_SELECTED_INDEX")
        if (urisList.isNullOrEmpty() || selectedIndex == null) {
            finish()
            return
        }
        setContent {
            MediaViewerScreen(
                uriList = urisList,
                selectedIndex = selectedIndex,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        deleteRequestLauncher.unregister()
    }
}
