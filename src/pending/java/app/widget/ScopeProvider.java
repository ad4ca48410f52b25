package app.widget;

import kotlinx.coroutines.CoroutineScope;

import app.ui.ScopeFactory;

import java.lang.ref.WeakReference;

import scheduling.Dispatcher;

import scheduling.Job;

import kotlin.coroutines.CoroutineContext;

import scopes.ScopeOwner;

import coroutines.ContextHolder;

import coroutines.CoroutineLauncher;

import coroutines.DispatcherRegistry;

/**
 * Unlike WidgetUpdateScheduler, this builds a new context on every call, so separate calls do not
 * share one context object.
 */
public final class ScopeProvider implements ScopeOwner, CoroutineScope {
    public WeakReference listenerRef;

    @Override
    public final CoroutineContext getCoroutineContext() {
        final Dispatcher main = DispatcherRegistry.main;
        final Job defaultJob = Job.DEFAULT;
        final ContextHolder defaultContext = CoroutineLauncher.defaultContext();
        // getClass throws NullPointerException if Job.DEFAULT is null.
        defaultJob.getClass();
        return ScopeFactory.create(defaultJob, defaultContext);
    }
}
