package app.games.search;

import app.share.CustomTabLauncher;
import viewmodel.BaseViewModel;

public final class IgdbState extends BaseViewModel {
    public final CustomTabLauncher painter;

    public IgdbState(CustomTabLauncher customTabEventHandler) {
        // Always opens on the IGDB home page.
        super(new WebPageState("https://www.igdb.com"));
        this.painter = customTabEventHandler;
    }
}
