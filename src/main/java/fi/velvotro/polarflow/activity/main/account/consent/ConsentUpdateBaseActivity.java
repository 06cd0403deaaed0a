/*
 * Hilt base for ConsentUpdateActivity, which owns its own ActivityComponentManager instead of
 * inheriting one. The manager is created lazily and supplies the generated component for two
 * things: the one-time injection run from the context-available callback, and the
 * SavedStateHandleHolder prepared in onCreate and cleared in onDestroy. The default view-model
 * factory is wrapped so Hilt view models can be created for this activity.
 */
package fi.velvotro.polarflow.activity.main.account.consent;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import app.viewmodel.ViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import components.ConsentUpdateComponent;

public abstract class ConsentUpdateBaseActivity extends ComponentActivity implements GeneratedComponentManager {
      /**
       * Stays null when the application has no generated component. onDestroy then skips clearing
       * it.
       */
      private SavedStateHandleHolder componentHolder;

      private final Object componentLock = new Object();

      /**
       * volatile makes the double-checked locking in componentManager correct. Another thread that
       * sees a non-null value also sees a fully built manager.
       */
      private volatile ActivityComponentManager _componentManager_;

      /**
       * Makes inject run its body at most once per instance.
       */
      private boolean injected = false;

      ConsentUpdateBaseActivity() {
        super();
        _initHiltInternal();
      }

      private void initializeComponent() {
        // Only an application that provides a generated component can hand out the holder.
        if (getApplication() instanceof GeneratedComponentManager) {
          componentHolder = this.componentManager().getSavedStateHandleHolder();
          // An invalid holder gets this activity's default creation extras, so saved-state handles
          // can be built from them.
          if (componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
          }
        }
      }

      private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            ConsentUpdateBaseActivity.this.inject();
          }
        });
      }

      /**
       * Called at most once, from inside the lock in componentManager. A subclass may override it
       * to supply another manager.
       */
      protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
      }

      public final ActivityComponentManager componentManager() {
        // The first null check avoids locking on every call. The second, inside the lock, stops
        // two threads from both creating a manager.
        if (_componentManager_ == null) {
          synchronized (componentLock) {
            if (_componentManager_ == null) {
              _componentManager_ = createComponentManager();
            }
          }
        }
        return _componentManager_;
      }

      @Override
      public final Object generatedComponent() {
        return componentManager().generatedComponent();
      }

      @Override
      public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory and falls back to it for view models
        // Hilt does not provide.
        return ViewModelFactories.activityFactory(
                /* activity = */ this,
                /* delegate = */ super.getDefaultViewModelProviderFactory());
      }

      protected void inject() {
        if (!injected) {
          injected = true;
          ((ConsentUpdateComponent)generatedComponent()).inject(((ConsentUpdateActivity) IdentityHelper.cast(this)));
        }
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the default view-model creation extras are available.
        initializeComponent();
      }

      @Override
      protected void onDestroy() {
        super.onDestroy();
        // Clearing the holder releases the saved-state data tied to this activity.
        if (componentHolder != null) {
          componentHolder.clear();
        }
      }
    }
