package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Injects when the context becomes available, and only once.
 */
abstract class HowToSyncSettingsActivityBase extends BaseActivity {
    private boolean injected = false;

    HowToSyncSettingsActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                HowToSyncSettingsActivityBase.this.inject();
            }
        });
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HowToSyncSettingsInjector) ((p5.c_2) p5.e_2.a(this)).generatedComponent()).injectHowToSync((HowToSyncSettingsActivity) p5.e_2.a(this));
    }
}
