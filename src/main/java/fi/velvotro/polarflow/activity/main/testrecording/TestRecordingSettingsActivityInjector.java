/*
 * Injection contract that TestRecordingSettingsActivityBase casts its generated component to.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

public interface TestRecordingSettingsActivityInjector {
  void inject(TestRecordingSettingsActivity instance);
}
