/*
 * Declares the one method that performs member injection on a SleepScoreShortcut view.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreShortcut;

public interface SleepScoreShortcutComponent {
    void injectSleepScoreShortcut(SleepScoreShortcut sleepScoreShortcut);
}
