package audio;

/**
 * Format of an audio track.
 */
public class FormatInfo {
}
