/*
 * A TestResultItem that displays an int score as its decimal string, so 85 becomes "85", with
 * fixed constants.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public final class ScoreResultItem extends TestResultItem {
    public ScoreResultItem(int score) {
        super(Integer.valueOf(2131953076), 2131955228, Integer.valueOf(2131955287), String.valueOf(score), null, null, null, false,
                null, null, null, null);
    }
}
