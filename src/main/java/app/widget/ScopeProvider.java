/*
 * Coroutine scope whose context pairs the Main dispatcher with a SupervisorJob.
 * getCoroutineContext builds a new SupervisorJob on every call, so two calls return contexts with
 * different jobs. Cancelling one of those jobs leaves the other untouched.
 */
package app.widget;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;

import scopes.ScopeHolder;

public final class ScopeProvider implements ScopeHolder, CoroutineScope {
    public WeakReference configListener;

    @Override
    public final CoroutineContext getCoroutineContext() {
        final MainCoroutineDispatcher main = Dispatchers.getMain();
        final Job defaultJob = SupervisorKt.SupervisorJob(null);
        final CoroutineContext defaultContext = main;
        defaultJob.getClass();
        return defaultJob.plus(defaultContext);
    }
}
