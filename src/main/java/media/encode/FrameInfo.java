/*
 * Mutable holder for one frame's track index, timestamp, sample buffer and end-of-stream flag.
 */
package media.encode;

import java.nio.ShortBuffer;

class FrameInfo {
    /**
     * Starts at -1, so a holder whose track was never set can be told apart from track 0.
     */
    int trackIndex = -1;
    long timeUs = 0;
    ShortBuffer shortBuffer = null;
    boolean endOfStream = false;
}
