/*
 * Backs following and preceding with a character BreakIterator, so boundaries fall between
 * user-perceived characters and the paint is ignored.
 */
package app.text;

import java.text.BreakIterator;

public final class IcuTextBoundaryFinder extends BaseTextBoundaryFinder {
    private final BreakIterator breakIterator;
    private final CharSequence text;

    public IcuTextBoundaryFinder(CharSequence charSequence) {
        this.text = charSequence;
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The iterator gets the String from toString, so later edits to a mutable CharSequence are
        // not seen by it.
        characterInstance.setText(this.text.toString());
        this.breakIterator = characterInstance;
    }

    @Override
    public int following(int i) {
        return this.breakIterator.following(i);
    }

    @Override
    public int preceding(int i) {
        return this.breakIterator.preceding(i);
    }
}
