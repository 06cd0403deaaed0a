/*
 * Pairs each result constant with an integer category from 0 to 3, equal to its ordinal.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum RunningTestResultType {
    UNKNOWN(0),
    MAXIMAL(1),
    SUBMAXIMAL(2),
    FAILED(3);

	private final int category;

    RunningTestResultType(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
