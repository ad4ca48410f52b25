/*
 * Coroutine body that runs against a PreferenceStore. It writes the ids of the given games as one
 * joined string under CalendarContent2.gameIdsName. It then launches a FavoriteCacheCoroutine for
 * the same games, store and context, and finally writes slot under CalendarContent2.monthKey.
 * invoke casts its first argument to PreferenceStore and create saves it in scope, where
 * invokeSuspend reads it back. The body runs straight through without suspending and returns Unit.
 */
package app.widget;

import android.content.Context;

import cz.bramenex.prilazo.feature.games.model.Game;

import prefs.Key;

import prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;

import collections.CollectionUtils;

import collections.CollectionsKt;

import app.util.ResultUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutines.CoroutineLauncher;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class GameIdsUpdater extends SuspendLambda implements Function2 {
    public final ArrayList games;
    public final Context context;
    /**
     * Set only by create. On an instance built directly by the constructor it stays null, so
     * invokeSuspend needs a copy made by create.
     */
    public Object scope;
    public final int slot;

    public GameIdsUpdater(final ArrayList games, final int slot, final Context context, final Continuation continuation) {
        super(2, continuation);
        this.games = games;
        this.slot = slot;
        this.context = context;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final GameIdsUpdater gameIdsUpdater = new GameIdsUpdater(this.games, this.slot, this.context, continuation);
        gameIdsUpdater.scope = scope;
        return gameIdsUpdater;
    }

    @Override
    public final Object invoke(final Object input, final Object completion) {
        // Throws ClassCastException if the first argument is not a PreferenceStore.
        final GameIdsUpdater updater = (GameIdsUpdater)this.create((PreferenceStore)input, (Continuation)completion);
        final Unit instance = Unit.INSTANCE;
        updater.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is written to the store.
        ResultUtils.throwIfFailure(result);
        final PreferenceStore store = (PreferenceStore)this.scope;
        final Key gameIdsKey = CalendarContent2.gameIdsName;
        final ArrayList games = this.games;
        final ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(games, 10));
        final Iterator iterator = games.iterator();
        while (iterator.hasNext()) {
            // Example: games with ids 3 and 17 give the strings "3" and "17", which joinToString
            // then turns into one stored string. An empty games list still writes the key.
            list.add(String.valueOf(((Game)iterator.next()).getId()));
        }
        store.set(gameIdsKey, CollectionsKt.joinToString(list));
        // The launched coroutine gets the same games list and store that this body uses.
        CoroutineLauncher.launch(EmptyCoroutineContext.INSTANCE, new FavoriteCacheCoroutine(games, store, this.context, null));
        // The month slot is written last, after the ids and after the launch call.
        store.set(CalendarContent2.monthKey, this.slot);
        return Unit.INSTANCE;
    }
}
