package app.widget;

import android.content.Context;

import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;

import scopes.ScopeHolder;

/**
 * Builds its coroutine context once per instance. ScopeProvider, by contrast, builds a new context
 * on every call.
 */
public final class WidgetUpdateScheduler implements ScopeHolder, CoroutineScope {
    // The first commit also kept a static app.platform.PlatformFacade(9) here (FACTORY); that
    // decompiled class is not in the build and nothing reads the field.
    public WeakReference listenerRef;
    public final CoroutineContext scope;

    public WidgetUpdateScheduler() {
        final MainCoroutineDispatcher main = Dispatchers.getMain();
        final CompletableJob defaultJob = SupervisorKt.SupervisorJob(null);
        final CoroutineContext defaultContext = main;
        // getClass throws NullPointerException if Job.DEFAULT is null; its result is not used.
        defaultJob.getClass();
        this.scope = defaultJob.plus(defaultContext);
    }

    /**
     * Called from MainActivity.onCreate: schedules the midnight widget refresh
     * (app.ui.WidgetUpdateScheduler.scheduleMidnightUpdate).
     */
    public final void init(Context context) {
        app.ui.WidgetUpdateScheduler.INSTANCE.scheduleMidnightUpdate(context);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }
}
