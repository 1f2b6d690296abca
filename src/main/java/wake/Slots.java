/*
 * Array of count slots, all null at the start; a negative count throws NegativeArraySizeException.
 */
package wake;

/**
 * A fixed number of empty slots.
 */
public final class Slots {

    public final Object[] slots;

    public Slots(int count) {
        slots = new Object[count];
    }
}
