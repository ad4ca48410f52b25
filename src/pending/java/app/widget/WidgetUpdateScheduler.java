package app.widget;

import app.platform.PlatformFacade;

import coroutines.DispatcherRegistry;

import coroutines.ContextHolder;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import app.ui.ScopeFactory;

import java.lang.ref.WeakReference;

import scheduling.Dispatcher;

import scheduling.Job;

import kotlin.coroutines.CoroutineContext;

import scopes.ScopeHolder;

/**
 * Builds its coroutine context once per instance. ScopeProvider, by contrast, builds a new context
 * on every call.
 */
public final class WidgetUpdateScheduler implements ScopeHolder, CoroutineScope {
    public static final PlatformFacade FACTORY;
    public WeakReference listenerRef;
    public final CoroutineContext scope;

    static {
        // Created once when the class loads and shared by all instances.
        FACTORY = new PlatformFacade(9);
    }

    public WidgetUpdateScheduler() {
        final Dispatcher main = DispatcherRegistry.main;
        final Job defaultJob = Job.DEFAULT;
        final ContextHolder defaultContext = CoroutineLauncher.defaultContext();
        // getClass throws NullPointerException if Job.DEFAULT is null; its result is not used.
        defaultJob.getClass();
        this.scope = ScopeFactory.create(defaultJob, defaultContext);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }
}
