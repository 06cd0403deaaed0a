/*
 * Base for MobileGpsService that lazily creates a Hilt ServiceComponentManager and uses its
 * generated component to inject the service's fields. Injection runs from onCreate, before the
 * superclass onCreate. getComponentManager uses double-checked locking, so concurrent callers get
 * one shared manager.
 */
package fi.velvotro.polarflow.service.mobilegps;

import android.app.Service;

import injection.MobileGpsServiceInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableService
  extends Service
  implements GeneratedComponentManager
{
  /**
   * Volatile so a thread passing the unlocked null check sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  
  public final ServiceComponentManager getComponentManager()
  {
    if (componentManager == null) {
      synchronized (componentLock)
      {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected ServiceComponentManager createComponentManager()
  {
    return new ServiceComponentManager(this);
  }
  
  protected void injectOnce()
  {
    if (!injected)
    {
      // The flag is set before injecting, so any later call does nothing.
      injected = true;
      ((MobileGpsServiceInjector)generatedComponent()).injectMobileGpsService((MobileGpsService)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public final Object generatedComponent()
  {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public void onCreate()
  {
    injectOnce();
    super.onCreate();
  }
}
