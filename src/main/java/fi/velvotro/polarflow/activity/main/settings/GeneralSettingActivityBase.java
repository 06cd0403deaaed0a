package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Injects when the context becomes available, and only once.
 */
abstract class GeneralSettingActivityBase extends BaseActivity {
    private boolean injected = false;

    GeneralSettingActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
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
        ((GeneralSettingListener) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).onGeneralSettingChanged((GeneralSettingActivity) p5.e_2.a(this));
    }
}
