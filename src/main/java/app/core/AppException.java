package app.core;

/**
 * Abstract base of the checked exceptions in this package.
 */
public abstract class AppException extends Exception {

    /**
     * Subclasses pass the message straight through to Exception, where getMessage() returns it.
     */
    public AppException(String message) {
        super(message);
    }
}
