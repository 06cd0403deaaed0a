package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Injects on context availability; the injected flag makes repeated callbacks do nothing.
 */
abstract class DeviceSettingsViewPagerActivityBase extends BaseActivity {
    private boolean injected = false;

    DeviceSettingsViewPagerActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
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
        ((DeviceSettingsViewPagerActivityInjector) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).injectDeviceSettingsViewPagerActivity((DeviceSettingsViewPagerActivity) p5.e_2.a(this));
    }
}
