package app.games.search;

import app.events.ActionType;
import app.events.DefaultEventHandler;
import app.events.UploadHolder;
import app.games2.ClientState;
import app.games3.GameGenreList;
import app.games3.GenreInfo;
import channel.EventChannel;
import navigation.GamesNavEvent;
import app.base.BaseViewModel;

/** The genres screen (GameGenres): a genre opens the games list of that genre. */
public final class ProfileState extends BaseViewModel<GenresState> {
    public final DefaultEventHandler repository;
    public final UploadHolder source;
    public final ClientState clientState;

    public ProfileState(DefaultEventHandler defaultEventHandler, UploadHolder uploadHolder, ClientState clientState) {
        // Starts from a fresh GenresState; the constructor launches no load.
        super(new GenresState());
        this.repository = defaultEventHandler;
        this.source = uploadHolder;
        this.clientState = clientState;
    }

    public final void onGoBack() {
        repository.sendDefaultEvent();
    }

    /** GamesList shows the list set in ClientState: the genre's games. */
    public final void onOpenList(GenreInfo genre) {
        clientState.client = new GameGenreList(genre);
        ((EventChannel) source.eventHost).send(new GamesNavEvent(ActionType.GamesList));
    }
}
