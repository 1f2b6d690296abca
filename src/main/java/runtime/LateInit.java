/*
 * fail always throws IllegalStateException naming the property, as in "lateinit property x has not
 * been initialized".
 */
package runtime;

/**
 * Errors of late-initialized properties.
 */
public final class LateInit {

    public static void fail(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
