package app.widget;

import cz.bramenex.prilazo.app.system.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import updater.GameWidgetsUpdater;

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
    /** Redraws a release calendar widget with the favourites (releaseReminderCheck). */
    public static final GameWidgetsUpdater widgetUpdater = GameWidgetsUpdater.INSTANCE;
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
     * Called from MainActivity.onCreate: keeps the activity for releaseReminderCheck, schedules
     * the midnight widget refresh (MainActivityRefresher) and redraws the placed widgets
     * (widgetRefreshTask).
     */
    public final void init(MainActivity activity) {
        this.listenerRef = new WeakReference<>(activity);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityRefresher(activity, null));
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> WidgetRefreshTaskKt.widgetRefreshTask(activity, continuation));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.scope;
    }
}
