/*
 * Wraps a single AdState in a final field set at construction.
 */
package ads.nativead;

public final class StateHolder {
    public final AdState state;

    public StateHolder(AdState adState) {
        this.state = adState;
    }
}
