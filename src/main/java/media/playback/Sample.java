/*
 * Pairs a Format with an index and an offset as an immutable value set once by its constructor.
 */
package media.playback;

import androidx.media3.common.Format;

public final class Sample {
    public final Format source;
    public final int index;
    public final long offset;

    public Sample(Format source, int index, long offset) {
        this.source = source;
        this.index = index;
        this.offset = offset;
    }

}
