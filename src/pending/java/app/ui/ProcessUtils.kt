/*
 * Lists the running processes that share the app's uid, and builds a future for a shared cache.
 * The cache's init future is created once per ProviderHolder and then reused. Every call chains a
 * fresh provider step onto that future, run on the default executor.
 */
package app.ui

import android.app.ActivityManager
import android.content.Context
import adapters.FunctionAdapter
import app.util.ExecutorUtils
import concurrent.ChainedFuture
import concurrent.FutureChains
import provider.ContextTask
import provider.ProviderHolder
import provider.ProviderTask
import sessions.ProcessEntry
import setup.ContextHolder
import tasks.InitTask

fun getAppProcesses(context: Context): ArrayList<ProcessEntry> {
    val ownUid = context.applicationInfo.uid
    val selfPackage = context.applicationInfo.processName
    // A missing ActivityManager or a null process list yields an empty result.
    val activityManager = context.getSystemService("activity") as? ActivityManager
    // The last ProcessEntry field is true when a process name equals the application's
    // processName.
    return (activityManager?.runningAppProcesses ?: emptyList())
        .toMutableList()
        .filter { it.uid == ownUid }
        .mapTo(ArrayList()) { runningAppProcessInfo ->
            ProcessEntry(
                runningAppProcessInfo.pid,
                runningAppProcessInfo.importance,
                runningAppProcessInfo.processName,
                runningAppProcessInfo.processName == selfPackage
            )
        }
}

fun getSharedCache(context: Context): ChainedFuture {
    val holder = ProviderHolder.instance
    // The initialization future is created once and shared between callers
    val initFuture = synchronized(holder.lock) {
        var pending = holder.initFuture
        if (pending == null) {
            val contextHolder = ContextHolder(context)
            pending = FutureBuilders.build(InitTask(holder, 7, contextHolder))
            holder.initFuture = pending
        }
        pending
    }
    val contextTask = ContextTask(context, 0)
    val providerTask = ProviderTask(contextTask, 0)
    val executor = ExecutorUtils.defaultExecutor()
    return FutureChains.transform(initFuture, FunctionAdapter(providerTask, 18), executor)
}
