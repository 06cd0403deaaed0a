/*
 * A TestResultItem that shows an int score as decimal text, so 7 becomes "7", beside fixed
 * constant arguments.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public final class LevelResultItem extends TestResultItem {
    public LevelResultItem(int score) {
        super(Integer.valueOf(2131953146), 2131955253, Integer.valueOf(2131955290), String.valueOf(score), null, null, null, false, null, null, null, null);
    }
}
