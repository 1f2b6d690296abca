package imageheader;

import java.io.IOException;

/**
 * The data ended before the reader was done.
 */
public final class EndOfDataException extends IOException {
}
