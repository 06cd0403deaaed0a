/*
 * Sits between EditSettingBaseActivity and EditZoneLimitsActivity and injects the activity's
 * fields once a context is available: the constructor registers a listener whose callback calls
 * inject. The injected flag turns any later inject call, from the callback or elsewhere, into a
 * no-op.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.content.Context;

import fi.velvotro.polarflow.activity.main.sportprofile.EditSettingBaseActivity;

abstract class Hilt_EditZoneLimitsActivity extends EditSettingBaseActivity {
  private boolean injected = false;

  Hilt_EditZoneLimitsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditZoneLimitsActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditZoneLimitsActivity(((EditZoneLimitsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
