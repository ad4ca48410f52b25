package app.widget

import android.content.Context
import cz.bramenex.prilazo.feature.games.model.Game
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.util.C0_2

class CoverCacheCoroutine(
    val store: F2.b_2,
    val game: Game,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = C0_2.c("cover_url_${game.id}")
        val coverFile = File(context.filesDir, "calendar_widget/${game.id}.jpg")
        // The parent directory is created before the copy needs it; the result of mkdirs is not
        // checked.
        coverFile.parentFile?.mkdirs()
        // A failed download or copy is swallowed. The path is stored either way, so the file at
        // that path may be missing.
        runCatching {
            val request = com.bumptech.glide.b_2.c(context)
                .d()
                .x(game.coverUrl)
                .l() as com.bumptech.glide.i
            val target = M5.e_2<File>()
            request.w(target, target, Q5.g_2.b)
            val source = target.get() as File?
            zd.b_2.c(source!!, coverFile)
        }
        val path = coverFile.path
        store.c(key, path)
    }
}
