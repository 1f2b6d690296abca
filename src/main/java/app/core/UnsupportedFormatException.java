/*
 * Checked exception that carries only a message for an unsupported format.
 */
package app.core;

public final class UnsupportedFormatException extends AppException {

    public UnsupportedFormatException(String message) {
        super(message);
    }
}
