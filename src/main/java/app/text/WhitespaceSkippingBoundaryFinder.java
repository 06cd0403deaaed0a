/*
 * Walks WordIterator boundaries and skips any that touch whitespace, so a start lands before a
 * non-space character and an end lands after one. Each method loops until it finds such a boundary
 * or the iterator returns -1.
 */
package app.text;

import androidx.compose.ui.text.android.selection.WordIterator;

public final class WhitespaceSkippingBoundaryFinder implements TextBoundaryFinder {
    private final WordIterator boundaryFinder;
    private final CharSequence text;

    public WhitespaceSkippingBoundaryFinder(CharSequence charSequence, WordIterator boundaryNavigator) {
        this.text = charSequence;
        this.boundaryFinder = boundaryNavigator;
    }

    /**
     * For example, in "ab  cd" with i = 6, if prevBoundary yields 4, charAt(3) is a space and the
     * loop repeats; if it then yields 2, charAt(1) is 'b', so the result is 2.
     */
    @Override
    public int previousEndBoundary(int i) {
        do {
            i = boundaryFinder.prevBoundary(i);
            if (i == -1) {
                return -1;
            }
            // An end at 0 has no character before it, so it counts as none, and charAt(i - 1) is
            // never reached with -1.
            if (i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(i - 1)));
        return i;
    }

    @Override
    public int nextStartBoundary(int i) {
        do {
            i = boundaryFinder.nextBoundary(i);
            if (i == -1) {
                return -1;
            }
            // A start at the text end has no character after it to test, so it counts as none.
            if (i == text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(i)));
        return i;
    }

    @Override
    public int previousStartBoundary(int i) {
        do {
            i = boundaryFinder.prevBoundary(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(i)));
        return i;
    }

    /**
     * Forward counterpart of previousEndBoundary: the character just before the found boundary
     * must not be whitespace.
     */
    @Override
    public int nextEndBoundary(int i) {
        do {
            i = boundaryFinder.nextBoundary(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(i - 1)));
        return i;
    }
}
