/*
 * Injects GetStartedActivity's members through Hilt: the constructor adds a context-available
 * listener that calls inject, and inject casts the activity's component to
 * GetStartedActivityComponent and passes the activity to its inject method.
 */
package fi.velvotro.polarflow.activity.main.getstarted;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class GetStartedActivityBase extends BaseActivity {
    private boolean injected = false;

    GetStartedActivityBase() {
        initializeInjection();
    }

    private void initializeInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GetStartedActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag limits injection to one run; the casts need this object to be both a
        // GeneratedComponentManager and a GetStartedActivity.
        if (!this.injected) {
            this.injected = true;
            ((GetStartedActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((GetStartedActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
