/*
 * Service base that performs Hilt field injection for TrainingRecordingService. onCreate runs
 * inject first and then super.onCreate, so fields are set by the time the subclass's call to
 * super.onCreate returns. generatedComponent reads from a ServiceComponentManager created lazily
 * and once under double-checked locking. inject casts the component to
 * TrainingRecordingServiceComponent and passes this instance, guarded by the injected flag.
 */
package fi.velvotro.polarflow.service.trainingrecording;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_TrainingRecordingService extends Service implements GeneratedComponentManager {
   /**
    * volatile so the unlocked read in getComponentManager sees a fully constructed manager or
    * null.
    */
   private volatile ServiceComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   Hilt_TrainingRecordingService() {
   }

   @Override
   public final Object generatedComponent() {
            return getComponentManager().generatedComponent();
        }

   public final ServiceComponentManager getComponentManager() {
            // Checked twice, outside and inside the lock, so only one manager is created even
            // under concurrent first calls.
            if (componentManager == null) {
               synchronized (componentManagerLock) {
                  if (componentManager == null) {
                     componentManager = createComponentManager();
                  }
               }
            }
            return componentManager;
        }

   protected ServiceComponentManager createComponentManager() {
            return new ServiceComponentManager(this);
        }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

   protected void inject() {
            // Flag is set before injecting, so a second call does nothing.
            if (!injected) {
                injected = true;
                ((TrainingRecordingServiceComponent) generatedComponent()).inject((TrainingRecordingService) UnsafeCasts.unsafeCast(this));
            }
        }
}
