/*
 * Injects DeviceSettingsViewPagerActivity's dependencies. The constructor registers a
 * context-available listener whose callback runs inject. inject then casts the activity to a
 * generated component manager and passes the activity to its component's
 * injectDeviceSettingsViewPagerActivity.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

abstract class DeviceSettingsViewPagerActivityBase extends BaseActivityKotlin {
    /**
     * Set on the first inject call so that repeated callbacks do not inject again.
     */
    private boolean injected = false;

    DeviceSettingsViewPagerActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DeviceSettingsViewPagerActivityBase.this.inject();
            }
        });
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeviceSettingsViewPagerActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeviceSettingsViewPagerActivity((DeviceSettingsViewPagerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
