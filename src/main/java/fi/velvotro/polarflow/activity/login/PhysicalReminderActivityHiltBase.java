package fi.velvotro.polarflow.activity.login;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Injects PhysicalReminderActivity's adapter and sync fields when a context becomes available.
 */
abstract class PhysicalReminderActivityHiltBase extends BaseActivity {
    private boolean injected = false;

    PhysicalReminderActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag allows injection only once per instance. The cast requires the generated
        // component to implement PhysicalReminderInjector.
        if (!injected) {
            injected = true;
            PhysicalReminderInjector physicalReminderInjector = (PhysicalReminderInjector)((p5.c_2)p5.e_2.a(this)).generatedComponent();
            physicalReminderInjector.inject((PhysicalReminderActivity)p5.e_2.a(this));
        }
    }
}
