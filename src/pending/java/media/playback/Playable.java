package media.playback;

import media.Listener;

/**
 * Implementations count as non-seekable unless they override isSeekable.
 */
public interface Playable {

    void setListener(Listener listener);

    /**
     * Return the listener.
     */
    Listener getListener();

    /**
     * Return the position.
     */
    long position();

    /**
     * Return true if the instance is seekable.
     */
    default boolean isSeekable() { return false; }

}
