/*
 * Injects PhysicalReminderActivity's dependencies once its context becomes available. The
 * constructor registers a context-available listener that calls inject. inject casts the activity
 * to GeneratedComponentManager, takes its generated component as a PhysicalReminderInjector and
 * passes the activity in. The injected flag makes repeated calls do nothing, so each instance is
 * injected at most once.
 */
package fi.velvotro.polarflow.activity.login;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivityKotlin;

abstract class PhysicalReminderActivityHiltBase extends BaseActivityKotlin {
    private boolean injected = false;

    PhysicalReminderActivityHiltBase() {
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
            PhysicalReminderInjector physicalReminderInjector = (PhysicalReminderInjector)((dagger.hilt.internal.GeneratedComponentManager)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
            physicalReminderInjector.inject((PhysicalReminderActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
