/*
 * Immutable pair of two strings set once at construction.
 */
package app.patch;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
