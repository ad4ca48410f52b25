/*
 * Opens the full-screen media viewer on a tapped screenshot. It logs a click event and builds a
 * list of screenshot URIs from the game detail in the current state, or from only the tapped item
 * when no detail is loaded. It then finds the tapped item's position and starts the viewer from
 * the Activity held by the view model. If that Activity is gone, the event is still logged and the
 * shared box is still cleared, but nothing opens.
 */
package game.detail;

import kotlin.jvm.functions.Function2;
import values.NumberBox;
import refs.ActivityRefPair;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import app.analytics.AnalyticsTracker;
import kotlin.Unit;
import app.games3.GameDetail;
import app.games3.GameScreenshot;
import app.player.ActivityRef;
import kotlin.ResultKt;

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent;
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OpenScreenshotsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((OpenScreenshotsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsTracker.INSTANCE.logEvent(AnalyticsEvent.GameDetail.CLICK_SCREENSHOT, null);
        GameDetailViewModel gameDetailViewModel = this.viewModel;
        GameDetail gameDetail = ((GameDetailState) gameDetailViewModel.getState()).getGameDetail();
        // When the detail is null, this falls back to a one-element list, so the index found below
        // is 0.
        Object screenshots = gameDetail != null ? gameDetail.getScreenshots() : CollectionsKt.listOf(this.item);
        Iterable iterable = (Iterable) screenshots;
        // The list is sized to the source when the source is a Collection, and to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (GameScreenshot screenshot : (Iterable<GameScreenshot>) iterable) {
            arrayList.add(Uri.parse(screenshot.getImageUrl()));
        }
        // The lookup relies on GameScreenshot equality. For example, the second of three
        // screenshots gives 1, and an item absent from the detail's list gives -1, which is passed
        // on as is.
        int indexOf = ((List) screenshots).indexOf(this.item);
        ActivityRefPair activityRefPair = gameDetailViewModel.activityRef;
        NumberBox numberBox = (NumberBox) activityRefPair.box;
        // Cleared on every tap, before the Activity check, so this happens even when the viewer
        // does not open.
        numberBox.value = null;
        Reference reference = ((ActivityRef) activityRefPair.ref).getReference();
        // The Activity comes through a Reference, so it is null when no reference is set or the
        // reference has been cleared, and then no Intent is built.
        Activity activity = reference != null ? (Activity) reference.get() : null;
        if (activity != null) {
            Intent intent = new Intent(activity, MediaViewerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRAS_LIST_OF_URIS", (Parcelable[]) arrayList.toArray(new Uri[0]));
            // Both extras are built from the same list, so the index always refers to a position
            // in the URI array.
            intent.putExtra("EXTRAS_SELECTED_INDEX", indexOf);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
