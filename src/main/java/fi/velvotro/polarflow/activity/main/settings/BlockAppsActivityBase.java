/*
 * Injects BlockAppsActivity's dependencies. The constructor registers a context-available
 * listener, and when the activity gets its context the listener calls inject. inject casts the
 * activity to a generated component manager, takes its component and passes the activity to that
 * component's onBlockAppsOpened.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class BlockAppsActivityBase extends BaseActivity {
    /**
     * Set on the first inject call, so any later call returns at once and members are injected
     * only once.
     */
    private boolean injected = false;

    BlockAppsActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BlockAppsActivityBase.this.inject();
            }
        });
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BlockAppsActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).onBlockAppsOpened((BlockAppsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
