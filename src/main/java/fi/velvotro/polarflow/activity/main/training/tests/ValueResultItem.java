/*
 * A TestResultItem showing an int score as decimal text, so 3 becomes "3", with its third argument
 * left null.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public final class ValueResultItem extends TestResultItem {
    public ValueResultItem(int score) {
        super(Integer.valueOf(2131953209), 2131955547, null, String.valueOf(score), null, null, null, false, null, null, null, null);
    }
}
