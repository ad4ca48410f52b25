/*
 * WorkManager coroutine worker that, on each run, creates a new WidgetUpdate and hands it with the
 * stored context to updateGameWidgets.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import updater.updateGameWidgets
import widget.WidgetUpdate

class GameWidgetWorker(
    private val appContext: Context,
    parameters: WorkerParameters
) : CoroutineWorker(appContext, parameters) {

    override suspend fun doWork(): Result {
        val update = WidgetUpdate()
        updateGameWidgets(appContext, update)
        // Success is reported whenever updateGameWidgets returns without throwing; no retry or
        // failure path exists here.
        return Result.success()
    }

    companion object
}
