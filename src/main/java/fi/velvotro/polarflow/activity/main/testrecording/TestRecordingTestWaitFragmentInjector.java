/*
 * Injection contract that TestRecordingTestWaitFragmentBase casts its generated component to.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

public interface TestRecordingTestWaitFragmentInjector {
  void inject(TestRecordingTestWaitFragment instance);
}
