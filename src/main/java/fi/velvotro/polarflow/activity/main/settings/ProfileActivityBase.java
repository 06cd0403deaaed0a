/*
 * Injects ProfileActivity's dependencies. The constructor registers a context-available listener
 * that calls inject. inject casts the activity to a generated component manager and hands the
 * activity to its component's injectProfileActivity.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

abstract class ProfileActivityBase extends BaseActivityKotlin {
    /**
     * Set on the first inject call, so later calls return immediately.
     */
    private boolean injected = false;

    ProfileActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ProfileActivityBase.this.inject();
            }
        });
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ProfileActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProfileActivity((ProfileActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
