/*
 * Running test result categories, each paired with an integer code from 0 (unknown) to 3 (failed).
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum RunningTestResultType {
    UNKNOWN(0),

    MAXIMAL(1),

    SUBMAXIMAL(2),

    FAILED(3);

    private final int category;

    RunningTestResultType(int category) {
        this.category = category;
    }

    public final int getCategory() {
        return this.category;
    }
}
