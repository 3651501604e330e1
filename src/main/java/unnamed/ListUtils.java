/*
 * Copies an array into a new ArrayList that can grow, unlike the fixed-size view Arrays.asList
 * returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ListUtils {
    public static ArrayList<String> arrayListOf(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
