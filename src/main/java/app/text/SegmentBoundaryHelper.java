/*
 * Moves from offset i to the end or start of the adjacent word or punctuation run using a
 * WordIterator.
 */
package app.text;

import androidx.compose.ui.text.android.selection.WordIterator;

public abstract class SegmentBoundaryHelper {
    public static final int nextEndBoundaryOrSelf(WordIterator boundaryNavigator, int i) {
        int nextSegmentEnd;
        // Whether the next boundary follows punctuation picks the rule: a punctuation run ends at
        // getPunctuationEnd, a word at the end chosen across a two-word boundary.
        if (boundaryNavigator.isAfterPunctuation(boundaryNavigator.nextBoundary(i))) {
            nextSegmentEnd = boundaryNavigator.getPunctuationEnd(i);
        } else {
            nextSegmentEnd = boundaryNavigator.getNextWordEndOnTwoWordBoundary(i);
        }
        return nextSegmentEnd != -1 ? nextSegmentEnd : i;
    }

    public static final int previousStartBoundaryOrSelf(WordIterator boundaryNavigator, int i) {
        int previousSegmentStart;
        if (boundaryNavigator.isOnPunctuation(boundaryNavigator.prevBoundary(i))) {
            previousSegmentStart = boundaryNavigator.getPunctuationBeginning(i);
        } else {
            previousSegmentStart = boundaryNavigator.getPrevWordBeginningOnTwoWordsBoundary(i);
        }
        // A -1 from either lookup is replaced by i, so a failed search leaves the position where
        // it was.
        return previousSegmentStart != -1 ? previousSegmentStart : i;
    }
}
