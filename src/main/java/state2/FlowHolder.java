/*
 * A view model whose state starts with a null first field and an empty list. It keeps four
 * injected collaborators and starts one FlowHolderInit job from the constructor.
 */
package state2;

import app.events.AppSettings;

import app.events.DefaultEventHandler;

import app.base.BaseViewModel;

import wishlist.WishlistSource;

import wishlist.WishlistPolicy;

import kotlin.collections.EmptyList;

public final class FlowHolder extends BaseViewModel<FlowHolderState> {
    public final DefaultEventHandler defaultEventHandler;
    public final AppSettings appSettings;
    public final WishlistSource wishlistSource;
    public final WishlistPolicy wishlistPolicy;

    public FlowHolder(
            DefaultEventHandler defaultEventHandler,
            AppSettings appSettings,
            WishlistSource wishlistSource,
            WishlistPolicy wishlistPolicy
    ) {
        super(new FlowHolderState(null, EmptyList.INSTANCE));
        this.defaultEventHandler = defaultEventHandler;
        this.appSettings = appSettings;
        this.wishlistSource = wishlistSource;
        this.wishlistPolicy = wishlistPolicy;

        // Launched after every field is assigned, so the job sees them set. It receives this
        // instance and a null second argument.
        launch(
                new FlowHolderInit(this, null)
        );
    }
}
