/*
 * Immutable holder of a stream's MIME type, stored as given, with null allowed.
 */
package media;

/**
 * Format of a stream.
 */
public final class StreamFormat {

    public final String mimeType;

    public StreamFormat(String mimeType) {
        this.mimeType = mimeType;
    }
}
