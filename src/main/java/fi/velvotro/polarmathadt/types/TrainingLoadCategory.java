/*
 * Orders training load from light to extreme; each constant carries an explicit code from 0 to 4,
 * equal to its ordinal.
 */
package fi.velvotro.polarmathadt.types;

public enum TrainingLoadCategory {

    TrainingLoadLight(0),
    TrainingLoadModerate(1),
    TrainingLoadHigh(2),
    TrainingLoadVeryHigh(3),
    TrainingLoadExtreme(4);

    private int mValue;

    TrainingLoadCategory(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
