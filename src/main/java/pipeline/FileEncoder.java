/*
 * Writes data to file under the given options and returns a boolean for the outcome.
 */
package pipeline;

import java.io.File;

/**
 * Writes data to a file.
 */
public interface FileEncoder {

    boolean encode(Object data, File file, EncodeOptions options);
}
