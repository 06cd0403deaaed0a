package fi.velvotro.polarflow.activity.main.trainingrecording;

import android.os.Bundle;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;

public final class TrainingRecordingExeWaitActivity extends BaseActivity {

  /**
   * No members of its own: only BaseActivity's are injected.
   */
  @Override
  protected void inject() {
    ((ActivityInjector) generatedComponent()).injectMembers(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.training_recording_exe_wait_activity);

    if (savedInstanceState == null) {
      setupFragment();
    }
  }

  @Override
  protected boolean shouldShowToolBar() {
    return true;
  }

  private void setupFragment() {
    TrainingRecordingExeWaitFragment.Companion companion = TrainingRecordingExeWaitFragment.Companion;
    // The fragment is created without arguments.
    TrainingRecordingExeWaitFragment trainingRecordingExeWaitFragment = companion.newInstance(null);

    // The fragment is added in a transaction on the first create only; after the activity is
    // recreated, the restored fragment is kept.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.training_recording_exe_wait_frameLayout, trainingRecordingExeWaitFragment)
        .commit();
  }
}
