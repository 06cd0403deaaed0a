/*
 * A TestResultItem that shows an int score as its decimal string, so 42 becomes "42", beside fixed
 * constant arguments.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

public final class CountResultItem extends TestResultItem {
    public CountResultItem(int score) {
        super(Integer.valueOf(2131953115), 2131954924, Integer.valueOf(2131955226), String.valueOf(score), null, null, null, false, null, null, null, null);
    }
}
