/*
 * Stateless singleton that wraps a TextBoundaryFinder in a SegmentFinderAdapter, giving the
 * framework a SegmentFinder over the same boundaries.
 */
package app.text;

import android.text.SegmentFinder;

public final class TextSegmentFinderFactory {
    public static final TextSegmentFinderFactory INSTANCE = new TextSegmentFinderFactory();

    private TextSegmentFinderFactory() {
    }

    public final SegmentFinder createSegmentFinder(TextBoundaryFinder boundaryFinder) {
        return new SegmentFinderAdapter(boundaryFinder);
    }
}
