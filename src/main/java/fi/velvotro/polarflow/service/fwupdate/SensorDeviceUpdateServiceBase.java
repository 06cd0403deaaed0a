/*
 * Follows the same lazy single-manager setup as GeneratedServiceBase, but its component injects a
 * SensorDeviceUpdateService, once, from onCreate before Service.onCreate.
 */
package fi.velvotro.polarflow.service.fwupdate;

import android.app.Service;

import di.SensorDeviceUpdateServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

abstract class SensorDeviceUpdateServiceBase extends Service
    implements GeneratedComponentManager {
  // Generated component manager
  private volatile ServiceComponentManager component;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked: the unlocked read skips the lock once the volatile field is set, and the
   * locked re-check stops two threads that both saw null from creating two managers.
   */
  public final ServiceComponentManager componentManager() {
    if (this.component == null) {
      synchronized (componentLock) {
        if (this.component == null) {
          this.component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectOnce() {
    // The flag is set before injecting, so later calls, including the one in onCreate, do nothing.
    if (!injected) {
      injected = true;
      ((SensorDeviceUpdateServiceComponent) generatedComponent())
          .inject((SensorDeviceUpdateService) IdentityHelper.identity(this));
    }
  }

  @Override
  public void onCreate() {
    injectOnce();
    super.onCreate();
  }
}
