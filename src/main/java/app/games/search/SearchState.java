/*
 * View model for a reviews screen. Its state starts from a flag set to true and a null value. The
 * screen reads its arguments from the review source and its back navigator from the event handler.
 * It builds a paging source of reviews from the store for each review source it is given. Opening
 * a review passes the review's URL to the custom-tab launcher.
 */
package app.games.search;

import app.events.DefaultEventHandler;
import app.games2.ReviewPagingSource;
import app.games3.GameReviewSource;
import app.games3.Review;
import app.share.CustomTabLauncher;
import game.data.SearchSource;
import game.data.SearchStore;
import viewmodel.BaseViewModel;

public final class SearchState extends BaseViewModel<OpenCriticState> {
    public final CustomTabLauncher mapper;
    public final DefaultEventHandler repository;
    public final SearchSource source;
    public final SearchStore store;

    public SearchState(DefaultEventHandler defaultEventHandler, SearchSource searchSource, SearchStore searchStore, CustomTabLauncher customTabEventHandler) {
        // Holds the flag and null value that the screen starts from.
        super(new OpenCriticState(true, null));
        this.repository = defaultEventHandler;
        this.source = searchSource;
        this.store = searchStore;
        this.mapper = customTabEventHandler;
    }

    /** The screen's arguments: where the game detail left the review source. */
    public final SearchSource getArguments() {
        return source;
    }

    /** Takes the user back from the reviews. */
    public final DefaultEventHandler getNavigator() {
        return repository;
    }

    public final ReviewPagingSource createReviewsPagingSource(GameReviewSource reviewSource) {
        // Each call asks the store for a new paging source, so every call returns a separate
        // pager.
        return store.reviews(reviewSource);
    }

    public final void onGoBack() {
        repository.sendDefaultEvent();
    }

    /** Opens the full review on its outlet's site. */
    public final void onOpenReview(Review review) {
        // The URL comes straight from the review and is not checked here.
        mapper.openUrl(review.getUrl());
    }
}
