/*
 * listOf returns Arrays.asList, a fixed-size list backed by the array, so set writes through to
 * the array and add throws.
 */
package lists;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
