/*
 * Injects dependencies into MyDaySettingsActivity once. The constructor registers a listener that
 * calls inject when the activity's context becomes available, and inject fetches the component's
 * MyDaySettingsActivity_GeneratedInjector and hands it this activity.
 */
package fi.velvotro.polarflow.activity.main.myday.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_MyDaySettingsActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_MyDaySettingsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The injected flag turns repeat calls into no-ops, so a second context callback or a
        // direct call never injects twice.
        if (injected) {
            return;
        }
        injected = true;
        MyDaySettingsActivity_GeneratedInjector injector = ((MyDaySettingsActivity_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
        injector.injectMyDaySettingsActivity((MyDaySettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
}
