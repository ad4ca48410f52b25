package game.detail;

import functions.DefinitionFunction;
import values.NumberBox;
import refs.ActivityRefPair;
import coroutine.Scope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import app.analytics.AnalyticsTracker;
import app.common.Unit;
import app.games3.GameDetail;
import app.games3.GameScreenshot;
import app.player.ActivityRef;
import app.util.ResultUtils;

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent;
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import collections.ArraysKt;
import collections.CollectionUtils;
import continuation.Continuation;
import intrinsics.CoroutineSingletons;
import suspension.ContinuationImpl;

/**
 * Coroutine body that opens the media viewer on the tapped screenshot.
 */
public final class OpenScreenshotsSuspend extends ContinuationImpl implements DefinitionFunction {
    public final GameDetailViewModel viewModel;
    public final GameScreenshot item;

    public OpenScreenshotsSuspend(GameDetailViewModel gameDetailViewModel, GameScreenshot gameScreenshot, Continuation continuation) {
        super(2, continuation);
        this.viewModel = gameDetailViewModel;
        this.item = gameScreenshot;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenScreenshotsSuspend(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenScreenshotsSuspend) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailure(obj);
        AnalyticsTracker.log(AnalyticsEvent.GameDetail.CLICK_SCREENSHOT, null);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        GameDetail gameDetail = ((GameDetailState) gameDetailViewModel.getState()).gameDetail;
        // Before the details load, the viewer gets only the tapped screenshot.
        Object screenshots = gameDetail != null ? gameDetail.screenshots : ArraysKt.listOf(this.item);
        Iterable iterable = (Iterable) screenshots;
        // Capacity hint only; 10 is used when the size is unknown.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (GameScreenshot screenshot : (Iterable<GameScreenshot>) iterable) {
            arrayList.add(Uri.parse(screenshot.imageUrl));
        }
        // Position of the tapped item in the same list, e.g. item b in [a, b, c] gives 1; it is -1
        // if the item is absent.
        int indexOf = ((List) screenshots).indexOf(this.item);
        ActivityRefPair activityRefPair = gameDetailViewModel.activityRef;
        NumberBox numberBox = (NumberBox) activityRefPair.box;
        // Cleared whether or not an activity is still available.
        numberBox.value = null;
        Reference reference = ((ActivityRef) activityRefPair.ref).reference;
        Activity activity = reference != null ? (Activity) reference.get() : null;
        // The activity reference may already be cleared, and then nothing is opened.
        if (activity != null) {
            Context context = activity;
            Intent intent = new Intent(context, MediaViewerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // Uri implements Parcelable, so the array can travel as a Parcelable[] extra.
            intent.putExtra("EXTRAS_LIST_OF_URIS", (Parcelable[]) arrayList.toArray(new Uri[0]));
            intent.putExtra("EXTRAS_SELECTED_INDEX", indexOf);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
