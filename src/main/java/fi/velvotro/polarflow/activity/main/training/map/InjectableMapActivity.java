/*
 * Hilt base for FullScreenMapActivity. Its constructor registers a context-available listener, so
 * members are injected while the activity is being created. The injected flag limits injection to
 * one run. The cast in inject means only FullScreenMapActivity can use this base.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import fi.velvotro.polarflow.activity.BaseActivity;

import shared.FullScreenMapActivity_GeneratedInjector;

/**
 * Abstract base class for HMS map activities.
 * Uses Hilt dependency injection.
 */
abstract class InjectableMapActivity extends BaseActivity {
    /**
     * Guards against injecting twice if inject is called from more than one place.
     */
    private boolean injected = false;

    InjectableMapActivity() {
        super();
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
        if (!injected) {
            injected = true;
            FullScreenMapActivity_GeneratedInjector injector =
                (FullScreenMapActivity_GeneratedInjector)
                    ((GeneratedComponentManager) IdentityHelper.identity(this))
                        .generatedComponent();
            FullScreenMapActivity fullScreenMapActivity = (FullScreenMapActivity) IdentityHelper.identity(this);
            injector.injectFullScreenMapActivity(fullScreenMapActivity);
        }
    }
}
