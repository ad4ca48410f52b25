/*
 * Holds an immutable record of a clock, a timestamp and a rate, each assigned once in the
 * constructor and read through public final fields.
 */
package media.playback;

import androidx.media3.common.util.Clock;

public final class Playback {

    public final long timestamp;

    public final float rate;

    public final Clock clock;

    // isMasterClock and playbackPosition are accepted but not stored.
    public Playback(Clock clock, long timestamp, float rate,  boolean isMasterClock,
        long playbackPosition) {
        this.clock = clock;
        this.timestamp = timestamp;
        this.rate = rate;
    }
}
