/*
 * Service base that performs Hilt field injection for TestService. onCreate runs inject before
 * super.onCreate, so injected fields are set once the subclass's call to super.onCreate returns.
 * The ServiceComponentManager is created lazily, once, through double-checked locking, and
 * generatedComponent delegates to it. inject casts that component to TestServiceComponent and
 * passes this instance, using the injected flag so it runs once per instance.
 */
package fi.velvotro.polarflow.service.tests;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_TestService extends Service implements GeneratedComponentManager {
   /**
    * volatile so a thread that sees a non-null manager also sees it fully constructed, which the
    * unlocked first check relies on.
    */
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards against injecting twice if inject is reached again.
    */
   private boolean injected = false;

   Hilt_TestService() {
   }

   public final ServiceComponentManager getComponentManager() {
            if (componentManager == null) {
               synchronized (componentManagerLock) {
                  if (componentManager == null) {
                     componentManager = createComponentManager();
                  }
               }
            }
            return componentManager;
        }

   /**
    * Overridable factory, called at most once per instance from getComponentManager.
    */
   protected ServiceComponentManager createComponentManager() {
            return new ServiceComponentManager(this);
        }

   @Override
   public final Object generatedComponent() {
            return getComponentManager().generatedComponent();
        }

   protected void inject() {
            if (!injected) {
                injected = true;
                ((TestServiceComponent) generatedComponent()).injectTestService((TestService) UnsafeCasts.unsafeCast(this));
            }
        }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

}
