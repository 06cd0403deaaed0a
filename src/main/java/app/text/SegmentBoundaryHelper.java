package app.text;

public abstract class SegmentBoundaryHelper {
    /**
     * If the next break starts a segment, i sits between segments, so jump to the end of that next
     * segment. Otherwise take the next end boundary. Returns i itself when there is none.
     */
    public static final int nextEndBoundaryOrSelf(BoundaryNavigator boundaryNavigator, int i) {
        int nextSegmentEnd;
        if (boundaryNavigator.isSegmentStart(boundaryNavigator.nextBreak(i))) {
            nextSegmentEnd = boundaryNavigator.nextSegmentEnd(i);
        } else {
            nextSegmentEnd = boundaryNavigator.nextEndBoundary(i);
        }
        return nextSegmentEnd != -1 ? nextSegmentEnd : i;
    }

    /**
     * This mirrors nextEndBoundaryOrSelf going backward. Returns i when there is no earlier start.
     */
    public static final int previousStartBoundaryOrSelf(BoundaryNavigator boundaryNavigator, int i) {
        int previousSegmentStart;
        if (boundaryNavigator.isSegmentEnd(boundaryNavigator.previousBreak(i))) {
            previousSegmentStart = boundaryNavigator.previousSegmentStart(i);
        } else {
            previousSegmentStart = boundaryNavigator.previousStartBoundary(i);
        }
        return previousSegmentStart != -1 ? previousSegmentStart : i;
    }
}
