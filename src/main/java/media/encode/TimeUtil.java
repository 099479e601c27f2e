/*
 * Converts an audio sample count into a duration in microseconds, rounded down by integer
 * division.
 */
package media.encode;

class TimeUtil {
    static long frameDuration(int numSamples, int channelCount, int sampleRate) {
        // With 88200, 1 channel and 44100 Hz this gives 88200000000 / 88200 = 1000000 µs.
        return numSamples * 1000000L / (channelCount * 2 * sampleRate);
    }

    static long doubledFrameDuration(int numSamplesPerChannel, int channelCount, int sampleRate) {
        // Passing twice the count: 1024, 1 channel and 44100 Hz gives 2048000000 / 88200 = 23219
        // µs.
        return frameDuration(numSamplesPerChannel * 2, channelCount, sampleRate);
    }
}
