/*
 * Source of header bytes. readUnsignedByte returns a short and readUnsignedShort returns an int,
 * wide enough to hold values beyond the signed ranges, and every call may throw IOException.
 */
package imageheader;

import java.io.IOException;

/**
 * Reads the bytes of an image header.
 */
public interface ByteReader {

    int read(byte[] buffer, int length) throws IOException;

    short readUnsignedByte() throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long count) throws IOException;
}
