package app.games.search;

import app.events.StorageHolder;
import app.share.CustomTabLauncher;
import viewmodel.BaseViewModel;

public final class ThemeState extends BaseViewModel {
    public final CustomTabLauncher painter;
    public final StorageHolder scope;

    public ThemeState(CustomTabLauncher customTabEventHandler, StorageHolder themeManager) {
        // Starts from the shared ThemeScreenState instance; the constructor launches no load.
        super(ThemeScreenState.INSTANCE);
        this.painter = customTabEventHandler;
        this.scope = themeManager;
    }
}
