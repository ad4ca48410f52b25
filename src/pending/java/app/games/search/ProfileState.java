package app.games.search;

import app.events.DefaultEventHandler;
import app.events.UploadHolder;
import viewmodel.BaseViewModel;

public final class ProfileState extends BaseViewModel {
    public final DefaultEventHandler repository;
    public final UploadHolder source;

    public ProfileState(DefaultEventHandler defaultEventHandler, UploadHolder uploadHolder) {
        // Starts from a fresh GenresState; the constructor launches no load.
        super(new GenresState());
        this.repository = defaultEventHandler;
        this.source = uploadHolder;
    }
}
