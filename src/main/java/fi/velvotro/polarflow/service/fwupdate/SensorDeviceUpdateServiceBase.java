package fi.velvotro.polarflow.service.fwupdate;

import android.app.Service;

import di.SensorDeviceUpdateServiceComponent;

import app.preconditions.GeneratedComponentManager;
import app.preconditions.IdentityHelper;

import managers.ComponentManager;

/**
 * Same injection scheme as GeneratedServiceBase, for SensorDeviceUpdateService.
 */
abstract class SensorDeviceUpdateServiceBase extends Service
    implements GeneratedComponentManager {
  // Generated component manager
  private volatile ComponentManager component;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager once, even under concurrent calls.
   */
  public final ComponentManager componentManager() {
    if (this.component == null) {
      synchronized (componentLock) {
        if (this.component == null) {
          this.component = createComponentManager();
        }
      }
    }
    return component;
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  /**
   * Injects only on the first call.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((SensorDeviceUpdateServiceComponent) generatedComponent())
          .inject((SensorDeviceUpdateService) IdentityHelper.identity(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects before the rest of onCreate runs.
    injectOnce();
    super.onCreate();
  }
}
