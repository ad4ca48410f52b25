package app.widget

import android.content.Context
import cz.bramenex.prilazo.feature.games.model.Game
import java.io.File
import kotlinx.coroutines.CoroutineScope
import android.graphics.Bitmap
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap

class CoverCacheCoroutine(
    val store: MutablePreferences,
    val game: Game,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = stringPreferencesKey("cover_url_${game.id}")
        val coverFile = File(context.filesDir, "calendar_widget/${game.id}.jpg")
        // The parent directory is created before the copy needs it; the result of mkdirs is not
        // checked.
        coverFile.parentFile?.mkdirs()
        // A failed download or copy is swallowed. The path is stored either way, so the file at
        // that path may be missing or an earlier cover.
        runCatching {
            val request = ImageRequest.Builder(context)
                .data(game.coverUrl)
                .build()
            // A missing image throws before the file is opened, so a cover cached earlier stays.
            val source = SingletonImageLoader.get(context).execute(request).image!!.toBitmap()
            coverFile.outputStream().use { source.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val path = coverFile.path
        store[key] = path
    }
}
