/*
 * Hooks Hilt injection into the activity's lifecycle. The constructor registers a listener that
 * calls inject once a Context is available, and inject asks the generated component to fill the
 * dependencies of AddTrainingResultActivity, guarded so it runs at most once per instance.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.activity.BaseActivity;
import di.AppActivityComponent;

// 训练结果页的 Hilt 注入基类。
abstract class TrainingResultHiltActivity extends BaseActivity {

    // 防止重复注入。
    private boolean injected = false;

    TrainingResultHiltActivity() {
        // Registering in the constructor, before any lifecycle callback, lets the listener fire as
        // soon as the Context becomes available.
        _initHiltInternal();
    }

    // Context 可用时执行注入。
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // OnContextAvailableListener
            public void onContextAvailable(Context context) {
                TrainingResultHiltActivity.this.inject();
            }
        });
    }

    // 通过生成的组件注入 AddTrainingResultActivity 的依赖。
    @Override
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so any later call returns without
            // injecting again.
            this.injected = true;
            ((AppActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddTrainingResultActivity((AddTrainingResultActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
