/*
 * Immutable pair that ties a FormatterAdapter to an AdState; both fields are set once in the
 * constructor.
 */
package ads.nativead;

import formatting.FormatterAdapter;

public final class NavigationPair {
    public final AdState state;
    public final FormatterAdapter navigator;

    public NavigationPair(FormatterAdapter formatterAdapter, AdState adState) {
        this.navigator = formatterAdapter;
        this.state = adState;
    }
}
