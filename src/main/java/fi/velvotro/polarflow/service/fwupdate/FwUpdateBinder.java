package fi.velvotro.polarflow.service.fwupdate;

import android.os.Binder;

/**
 * Local binder handing bound clients the service instance directly.
 */
public class FwUpdateBinder extends Binder {
  private final FwUpdateService service;

  FwUpdateBinder(FwUpdateService service) {
    this.service = service;
  }

  public FwUpdateService getService() {
    // Returns the service instance to bound clients
    return service;
  }
}
