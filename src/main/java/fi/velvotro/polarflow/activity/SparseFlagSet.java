/*
 * Set of int keys held in a SparseBooleanArray; contains returns false for a key that was never
 * added or was removed.
 */
package fi.velvotro.polarflow.activity;

import android.util.SparseBooleanArray;

public class SparseFlagSet {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    void clear() {
        flags.clear();
    }

    void remove(int index) {
        // Deletes the key itself rather than storing false, so the array only holds added keys.
        flags.delete(index);
    }

    void add(int index) {
        flags.put(index, true);
    }

    boolean contains(int index) {
        return flags.get(index);
    }
}
