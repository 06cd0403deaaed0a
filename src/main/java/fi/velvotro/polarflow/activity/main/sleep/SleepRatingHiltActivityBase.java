/*
 * Activity base that registers a context-available listener from its constructor, and that
 * listener injects the activity as a SleepRatingActivity. The injection is guarded to run once,
 * and it casts this to GeneratedComponentManager, so the concrete class must implement that
 * interface.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Context;

import fi.velvotro.polarflow.activity.BaseActivity;

abstract class SleepRatingHiltActivityBase extends BaseActivity {
    private boolean injected = false;

    SleepRatingHiltActivityBase() {
        // Registering in the constructor puts the listener in place before the activity's context
        // can become available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SleepRatingHiltActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Keeps injection one-shot if the listener or a subclass calls inject again.
        if (!this.injected) {
            this.injected = true;
            ((SleepRatingActivityComponent) ((dagger.hilt.internal.GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSleepRatingActivity((SleepRatingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
