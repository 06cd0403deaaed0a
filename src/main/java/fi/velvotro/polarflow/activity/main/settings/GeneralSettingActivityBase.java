/*
 * Injects GeneralSettingActivity's dependencies. A context-available listener registered in the
 * constructor calls inject. inject then casts the activity to a generated component manager and
 * hands the activity to its component's injectGeneralSettingActivity.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class GeneralSettingActivityBase extends BaseActivity {
    /**
     * Flipped on the first inject call, so any further call returns without injecting.
     */
    private boolean injected = false;

    GeneralSettingActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GeneralSettingActivityBase.this.inject();
            }
        });
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((GeneralSettingActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGeneralSettingActivity((GeneralSettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
