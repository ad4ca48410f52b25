/*
 * View model for a web page screen whose state opens at the IGDB site and which keeps a custom-tab
 * launcher.
 */
package app.games.search;

import app.share.CustomTabLauncher;
import app.base.BaseViewModel;

public final class IgdbState extends BaseViewModel<WebPageState> {
    public final CustomTabLauncher painter;

    public IgdbState(CustomTabLauncher customTabEventHandler) {
        super(new WebPageState("https://www.igdb.com"));
        this.painter = customTabEventHandler;
    }
}
