/*
 * Presents a TextBoundaryFinder as an android.text.SegmentFinder by forwarding each of the four
 * queries unchanged, -1 results included.
 */
package app.text;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    final TextBoundaryFinder finder;

    /**
     * The constructor is package-private, so code outside app.text gets instances through
     * TextSegmentFinderFactory.
     */
    SegmentFinderAdapter(TextBoundaryFinder textBoundaryFinder) {
        this.finder = textBoundaryFinder;
    }

    public int nextEndBoundary(int i) {
        return this.finder.nextEndBoundary(i);
    }

    public int nextStartBoundary(int i) {
        return this.finder.nextStartBoundary(i);
    }

    public int previousEndBoundary(int i) {
        return this.finder.previousEndBoundary(i);
    }

    public int previousStartBoundary(int i) {
        return this.finder.previousStartBoundary(i);
    }
}
