/*
 * Injects MyDaySettingsActivity once the activity's context becomes available, by registering a
 * listener in the constructor.
 */
package fi.velvotro.polarflow.activity.main.myday.settings;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class HiltMyDaySettingsActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * Registration happens at construction, so injection cannot be missed later in the lifecycle.
     */
    HiltMyDaySettingsActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // This may run after inject was already called elsewhere; the injected flag makes
                // repeats do nothing.
                HiltMyDaySettingsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The casts require this to implement GeneratedComponentManager and be a
        // MyDaySettingsActivity.
        if (!this.injected) {
            this.injected = true;
            ((MyDaySettingsActivityInjector)((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectSettingsActivity((MyDaySettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }
}
