/*
 * Four queries for the boundary before or after an offset, with -1 meaning none.
 */
package app.text;

public interface TextBoundaryFinder {
    int nextEndBoundary(int i);

    int nextStartBoundary(int i);

    int previousEndBoundary(int i);

    int previousStartBoundary(int i);
}
