/*
 * Checked exception that carries only a message for invalid input.
 */
package app.core;

public final class InvalidInputException extends AppException {

    public InvalidInputException(String message) {
        super(message);
    }
}
