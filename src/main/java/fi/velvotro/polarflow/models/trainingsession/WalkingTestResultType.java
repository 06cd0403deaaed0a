/*
 * Pairs each result constant with a category from 0 to 2. Unlike the running test, FAILED is 1
 * here.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum WalkingTestResultType {
    UNKNOWN(0),
    FAILED(1),
    TIMED_15_MIN(2);

	private final int category;

    WalkingTestResultType(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
