package fi.velvotro.polarflow.activity.main.nps;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;

/**
 * Base of the NPS survey screen: injects NpsScoreActivity once a context is available, before its
 * onCreate reads the injected fields.
 */
public abstract class BaseNpsActivity extends BaseActivity {
    private boolean injected = false;

    BaseNpsActivity() {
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
            ((NpsScoreActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNpsScoreActivity((NpsScoreActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
