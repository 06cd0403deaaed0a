/*
 * Package-private Hilt base for the edit-setting activity that injects its dependencies once a
 * context becomes available. The constructor registers a context listener. inject casts this to a
 * generated component manager and passes the activity to its generated injector.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class Hilt_EditSettingBaseActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_EditSettingBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EditSettingBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes later calls return without injecting, so members are set once.
        if (!this.injected) {
            this.injected = true;
            ((EditSettingBaseActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditSettingBaseActivity((EditSettingBaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
