/*
 * Static member-injection step that stores the given Analytics in the dialog's analytics field.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class SleepSkinTempInfoDialogInjector implements dagger.MembersInjector {
  public static void injectAnalytics(SleepSkinTempInfoDialog dialog, Analytics analytics) {
    dialog.analytics = analytics;
  }
}
