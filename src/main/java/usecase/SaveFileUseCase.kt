/*
 * Copies a downloaded response body into a named file under a public Pictures folder and returns
 * its file Uri, or the copy's error.
 */
package usecase

import android.net.Uri
import android.os.Environment
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import media.LocalMediaRepository
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

/** Stores a downloaded file in Pictures/PrilaZo/, where LocalMediaRepository.findFile looks for it. */
class SaveFileUseCase {
    operator fun invoke(fileName: String, body: ResponseBody): ApiResult<Uri> {
        val dir = Environment.getExternalStoragePublicDirectory("Pictures/PrilaZo/").apply { mkdirs() }
        val file = File(dir, fileName)
        val result = FileOutputStream(file).use { LocalMediaRepository.copyStream(body, it) }
        // A failed copy leaves a partial file, so it is deleted before the error is returned.
        if (result is ErrorResult) {
            file.delete()
            return result
        }
        return SuccessResult(Uri.fromFile(file))
    }
}
