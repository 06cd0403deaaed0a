/*
 * Tracks the state value that indexes the per-state probability rows. Every literal leaves it
 * below 7, and every match or rep leaves it at 7 or above.
 */
package app.codec.lzma;

final class LzmaState {
    private int state;

    int getState() {
        return this.state;
    }

    boolean isLiteralState() {
        return this.state < 7;
    }

    void reset() {
        this.state = 0;
    }

    void updateAfterLiteral() {
        int i = this.state;
        // For example, 8 and 11 both become 5.
        this.state = i <= 3 ? 0 : i <= 9 ? i - 3 : i - 6;
    }

    void updateAfterMatch() {
        this.state = this.state < 7 ? 8 : 11;
    }

    void updateAfterRep() {
        this.state = this.state >= 7 ? 10 : 7;
    }

    void updateAfterShortRep() {
        this.state = this.state < 7 ? 9 : 11;
    }
}
