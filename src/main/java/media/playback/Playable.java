package media.playback;

import androidx.media3.common.Player.Listener;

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
