/*
 * requireNonNull returns its argument so the check can sit inline, and throws NullPointerException
 * with the message on null.
 */
package guard;

/**
 * Argument checks.
 */
public final class Guard {

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
