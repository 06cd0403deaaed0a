/*
 * Turns two abstract cursor moves, following and preceding, into the four TextBoundaryFinder
 * queries, with -1 meaning no boundary.
 */
package app.text;

public abstract class BaseTextBoundaryFinder implements TextBoundaryFinder {
    public abstract int following(int i);

    public abstract int preceding(int i);

    @Override // app.text.TextBoundaryFinder
    public int nextEndBoundary(int i) {
        return following(i);
    }

    @Override // app.text.TextBoundaryFinder
    public int nextStartBoundary(int i) {
        int following = following(i);
        if (following == -1) {
            return -1;
        }
        // A start boundary needs another boundary after it. If following(i) gives 3 and
        // following(3) gives -1, the result is -1 rather than 3.
        return following(following) != -1 ? following : -1;
    }

    @Override // app.text.TextBoundaryFinder
    public int previousStartBoundary(int i) {
        return preceding(i);
    }

    @Override // app.text.TextBoundaryFinder
    public int previousEndBoundary(int i) {
        int preceding = preceding(i);
        if (preceding == -1) {
            return -1;
        }
        // Mirror case: an end boundary needs another boundary before it.
        return preceding(preceding) != -1 ? preceding : -1;
    }
}
