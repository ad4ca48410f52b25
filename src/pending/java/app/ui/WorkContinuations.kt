/*
 * Holds two helpers for enqueuing WorkManager work. withRemoteWorkerData turns a WorkSpec for a
 * remote worker into one run by RemoteListenableDelegatingWorker, keeping the original worker
 * class name in its input data. enforceContentUriTriggerLimit counts work requests with content
 * URI triggers in a continuation and all its parents, adds the unfinished ones already stored in
 * the database, and throws when the sum passes the configured limit.
 */
package app.ui

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec

// Split off app/ui/NewsWork.kt: copies of WorkManager internals (remote worker delegation and the
// content-URI trigger limit).
fun withRemoteWorkerData(schedulers: List<Scheduler>, workSpec: WorkSpec): WorkSpec {
    // Each check is true only if the key exists and holds a String; pkg and cls below follow the
    // same rule.
    val hasRemoteName = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
        String::class.java
    )
    val pkg = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME",
        String::class.java
    )
    val cls = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME",
        String::class.java
    )

    // Only remote workers that are not delegated yet get rewritten
    if (hasRemoteName || !pkg || !cls) return workSpec

    // Keep the original worker class name for the delegating worker
    val newData = Data.Builder()
        .putAll(workSpec.input)
        .putString(
            "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
            workSpec.workerClassName
        )
        .build()

    // Vytvor novú inštanciu WorkSpec, ale zmeň len data + meno workera na Delegating
    return workSpec.copy(
        workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
        input = newData
    )
}

fun enforceContentUriTriggerLimit(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl,
) {
    // Walks the continuation graph with an explicit stack instead of recursion: each popped
    // continuation adds its own trigger count, then pushes its parents, which are null for a root
    // continuation.
    val stack = mutableListOf(continuation)
    var newUriTriggerWorkersCount = 0
    while (stack.isNotEmpty()) {
        val current = stack.removeLast()
        newUriTriggerWorkersCount += current.work.count { work -> work.workSpec.constraints.contentUriTriggers.isNotEmpty() }
        current.parents?.let { stack.addAll(it) }
    }
    // With no new trigger workers the database is not queried at all.
    if (newUriTriggerWorkersCount == 0) return

    val currentUriTriggerCount = workDatabase.workSpecDao().countNonFinishedContentUriTriggerWorkers()
    val totalUriTriggerCount = newUriTriggerWorkersCount + currentUriTriggerCount

    // With a limit of 8, 6 unfinished in the database plus 3 new gives 9, which throws; plus 2
    // gives 8, which passes because the check is strictly greater than.
    if (totalUriTriggerCount > configuration.contentUriTriggerWorkersLimit) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                      "contentUriTrigger workers limit: ${configuration.contentUriTriggerWorkersLimit};\n" +
                      "already enqueued count: $currentUriTriggerCount;\n" +
                      "current enqueue operation count: $newUriTriggerWorkersCount.\n" +
                      "To address this issue you can: \n" +
                      "1. enqueue less workers or batch some of workers with content uri " + "triggers together;\n" +
                      "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                      "Please beware that workers with content uri triggers immediately occupy slots in " + "JobScheduler so no updates to content uris are missed."
        )
    }
}
