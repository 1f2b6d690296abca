/*
 * ORs four flag values into one int, so each value must use its own bits to stay separable.
 */
package pipeline;

/**
 * Support flags of a format.
 */
public final class SupportFlags {

    public static int create(int format, int adaptive, int tunneling, int hardware) {
        return format | adaptive | tunneling | hardware;
    }
}
